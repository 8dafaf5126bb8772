/*
 * Holds one CIC segment line, the REF line read directly after it, and its LX loops. setEdi414LX
 * inserts at the given index, which must not exceed the list size.
 */
package com.garsanex.control.edi;

import java.util.ArrayList;

public class Edi414CIC {
	
	private String cic;
	private String ref;
	private ArrayList edi414LX = new ArrayList(10);
	public String getCic() {
		return cic;
	}
	public String getRef() {
		return ref;
	}
	public ArrayList getEdi414LX() {
		return edi414LX;
	}
	public void setCic(String cic) {
		this.cic = cic;
	}
	public void setRef(String ref) {
		this.ref = ref;
	}
	public void setEdi414LX(Edi414LX edi414LX, int index) {
		this.edi414LX.add(index, edi414LX);
	}
	
	

}
