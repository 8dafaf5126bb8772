/*
 * Holds the raw segment lines of one LX loop, with fixed slots for up to three CHR, two CYC and
 * two REF lines.
 */
package com.garsanex.control.edi;

public class Edi414LX {
	
	private String lx;
	/**
	 * Indices 0..2 back Chr1..Chr3. A slot left unset stays null, and the reader tests this to
	 * pick the next free CHR slot.
	 */
	private String[] chr = new String[3];
	/**
	 * Only two slots exist here and in ref. The reader sends every CYC or REF after the first in a
	 * run to the second slot, so later ones overwrite it.
	 */
	private String[] cyc = new String[2];
	private String pri;
	private String l7a;
	private String[] ref = new String[2];
	private String cur;
	private String cv;
	
	public String getLx() {
		return lx;
	}

	public String getChr1() {
		return chr[0];
	}

	public String getChr2() {
		return chr[1];
	}
	
	public String getChr3() {
		return chr[2];
	}

	public String getCyc1() {
		return cyc[0];
	}

	public String getCyc2() {
		return cyc[1];
	}

	public String getPri() {
		return pri;
	}
	
	public String getL7a() {
		return l7a;
	}
	
	public String getRef1() {
		return ref[0];
	}

	public String getRef2() {
		return ref[1];
	}
	
	public String getCur() {
		return cur;
	}

	public String getCv() {
		return cv;
	}
	
	public void setLx(String lx) {
		this.lx = lx;
	}

	public void setChr1(String chr) {
		this.chr[0] = chr;
	}

	public void setChr2(String chr) {
		this.chr[1] = chr;
	}

	public void setChr3(String chr) {
		this.chr[2] = chr;
	}

	public void setCyc1(String cyc) {
		this.cyc[0] = cyc;
	}

	public void setCyc2(String cyc) {
		this.cyc[1] = cyc;
	}

	public void setPri(String pri) {
		this.pri = pri;
	}
	
	public void setL7a(String l7a) {
		this.l7a = l7a;
	}
	
	public void setRef1(String ref) {
		this.ref[0] = ref;
	}

	public void setRef2(String ref) {
		this.ref[1] = ref;
	}

	public void setCur(String cur) {
		this.cur = cur;
	}

	public void setCv(String cv) {
		this.cv = cv;
	}
	
}
