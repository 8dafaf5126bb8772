/*
 * Holds one parsed GS...GE group as raw segment lines plus its ordered list of CTC loops.
 */
package com.garsanex.control.edi;

import java.util.ArrayList;

public class Edi414 {

	private String gs;
	private String st;
	private String leq;
	/**
	 * Holds Edi414CTC objects. The indexed setter uses ArrayList.add(index, ...), so the index
	 * must lie between 0 and the current size.
	 */
	private ArrayList edi414CTC = new ArrayList(10);
	private String se;
	private String ge;
	
	public String getGs() {
		return gs;
	}
	public String getSt() {
		return st;
	}
	public String getLeq() {
		return leq;
	}
	public ArrayList getEdi414CTC() {
		return edi414CTC;
	}
	public Edi414CTC getEdi414CTC(int index) {
		return (Edi414CTC) edi414CTC.get(index);
	}
	/**
	 * Throws IndexOutOfBoundsException when no CTC has been added yet.
	 */
	public Edi414CTC getFirstCTC() {
		return getEdi414CTC(0);
	}
	public String getSe() {
		return se;
	}
	public String getGe() {
		return ge;
	}
	public void setGs(String gs) {
		this.gs = gs;
	}
	public void setSt(String st) {
		this.st = st;
	}
	public void setLeq(String leq) {
		this.leq = leq;
	}
	public void setEdi414CTC(Edi414CTC edi414CTC, int index) {
		this.edi414CTC.add(index, edi414CTC);
	}
	public void setEdi414CTC(Edi414CTC edi414CTC) {
		this.edi414CTC.add(edi414CTC);
	}
	public void setSe(String se) {
		this.se = se;
	}
	public void setGe(String ge) {
		this.ge = ge;
	}
	
	
	
}
