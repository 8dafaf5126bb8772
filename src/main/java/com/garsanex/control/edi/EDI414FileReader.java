/*
 * Parses a line-based EDI 414 file into Edi414 objects, one per GS...GE group. Each line's segment
 * kind is chosen by its prefix at position 0, and for CHR, CYC and REF also by the previous line's
 * prefix. CTC loops hold CIC loops, which hold LX loops. A child is attached to its parent only
 * when a later CV, CIC, CTC or SE line closes it, and a group joins the result at its GE line.
 */
package com.garsanex.control.edi;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class EDI414FileReader {
	
	private static Logger log = Logger.getLogger(EDI414FileReader.class);
	
	public List<Edi414> edi414Msg (String edi414FilePath){
		List<Edi414> edi414s = new ArrayList<Edi414>();
		Edi414 edi414 = null;
		FileReader fileReader;
		try{
			fileReader = new FileReader(edi414FilePath);
			BufferedReader  bufferedReader  = new BufferedReader(fileReader);
			String line = "";
			// previous shifts on every line read, blank ones too, so a blank line between two
			// segments breaks the checks that depend on it.
			String previous = "";
			String current = "";
			// Positions at which the next CTC, CIC and LX loops are inserted
			int ctcNum = 0;
			int cicNum = 0;
			int lxNum = 0;
			
			Edi414CTC edi414CTC = null;
			Edi414CIC edi414CIC = null;
			Edi414LX edi414LX = null;
			while((line  = bufferedReader.readLine()) != null){
				previous = current;
				current = line;
				if(current.trim().length() > 0){
					if(current.indexOf("GS*") == 0){
						edi414 = new Edi414();
						edi414.setGs(current);
						ctcNum = 0;
						cicNum = 0;
						lxNum = 0;
						edi414CTC = null;
						edi414CIC = null;
						edi414LX = null;
					}else if(current.indexOf("ST*") == 0){
						edi414.setSt(current);
					}else if(current.indexOf("LEQ*") == 0){
						edi414.setLeq(current);
					}else if(current.indexOf("CTC*") == 0){
						// The open CIC goes into the open CTC before that CTC goes into the group;
						// cicNum restarts because the new CTC has an empty CIC list.
						if(edi414CIC != null){
							edi414CTC.setEdi414CIC(edi414CIC, cicNum);
							cicNum++;
							edi414CIC = null;
							cicNum = 0;
						}
						if(edi414CTC != null){
							edi414.setEdi414CTC(edi414CTC, ctcNum);
							ctcNum++;
							edi414CTC = null;
						}
						edi414CTC = new Edi414CTC();
						edi414CTC.setCtc(current);
					}else if(current.indexOf("CIC*") == 0){
						// Example: CIC, LX..CV, CIC, LX..CV, SE stores each LX at index 0 of its
						// CIC. The first CIC lands at CTC index 0 when the second CIC starts, and
						// the second lands at index 1 at SE.
						if(edi414CIC != null){
							edi414CTC.setEdi414CIC(edi414CIC, cicNum);
							cicNum++;
						}
						edi414CIC = new Edi414CIC();
						edi414CIC.setCic(current);
						lxNum = 0;
					}else if(current.indexOf("REF*") == 0 && previous.indexOf("CIC*") == 0){
						edi414CIC.setRef(current);
					}else if(current.indexOf("LX*") == 0){
						edi414LX = new Edi414LX(); 
						edi414LX.setLx(current);
					}else if(current.indexOf("CHR*") == 0 && previous.indexOf("LX*") == 0){
						edi414LX.setChr1(current);
					}else if((current.indexOf("CHR*") == 0 & previous.indexOf("CHR*") == 0) && edi414LX.getChr2() == null){
						edi414LX.setChr2(current);
					}else if((current.indexOf("CHR*") == 0 && previous.indexOf("CHR*") == 0) && edi414LX.getChr3() == null){
						edi414LX.setChr3(current);
					}else if(current.indexOf("CYC*") == 0 && previous.indexOf("CHR*") == 0){
						edi414LX.setCyc1(current);
					}else if(current.indexOf("CYC*") == 0 && previous.indexOf("CYC*") == 0){
						edi414LX.setCyc2(current);
					}else if(current.indexOf("PRI*") == 0){
						edi414LX.setPri(current);
					}else if(current.indexOf("L7A*") == 0){
						edi414LX.setL7a(current);
					}else if(current.indexOf("REF*") == 0 && previous.indexOf("REF*") == -1){
						edi414LX.setRef1(current);
					}else if(current.indexOf("REF*") == 0 && previous.indexOf("REF*") == 0){
						edi414LX.setRef2(current);
					}else if(current.indexOf("CUR*") == 0){
						edi414LX.setCur(current);
					}else if(current.indexOf("CV*") == 0){
						edi414LX.setCv(current);
						edi414CIC.setEdi414LX(edi414LX, lxNum);
						lxNum++;
					}else if(current.indexOf("SE*") == 0){
						if(edi414CIC != null){
							edi414CTC.setEdi414CIC(edi414CIC, cicNum);
							cicNum++;
							edi414CIC = null;
							cicNum = 0;
						}
						if(edi414CTC != null){
							edi414.setEdi414CTC(edi414CTC, ctcNum);
							ctcNum++;
							edi414CTC = null;
						}
						edi414.setSe(current);
					}else if(current.indexOf("GE*") == 0){
						edi414.setGe(current);
						edi414s.add(edi414);
					}
				}
			}
			bufferedReader.close();
		}catch(IOException e){
			log.error("Error on 414 Import process " + e.getMessage());
		}
		return edi414s;
	}

}
