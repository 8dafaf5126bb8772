/*
 * Holds one CTC segment line and its CIC loops in index order.
 */
package com.garsanex.control.edi;

import java.util.ArrayList;

public class Edi414CTC implements Cloneable{

	private String ctc;
	private ArrayList edi414CIC = new ArrayList(10);
	
	public String getCtc() {
		return ctc;
	}
	public ArrayList getEdi414CIC() {
		return edi414CIC;
	}
	public Edi414CIC getEdi414CIC(int index) {
		return (Edi414CIC) edi414CIC.get(index);
	}
	public Edi414CIC getFirstCIC() {
		return getEdi414CIC(0);
	}
	public void setCtc(String ctc) {
		this.ctc = ctc;
	}
	public void setEdi414CIC(Edi414CIC edi414CIC, int index) {
		this.edi414CIC.add(index, edi414CIC);
	} 
	
	/**
	 * super.clone makes a shallow copy, so the clone and the original share the same CIC list.
	 */
	public Object clone(){
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}
}
