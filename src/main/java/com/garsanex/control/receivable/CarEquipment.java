/*
 * Builds the receivable picture for one piece of equipment from its mixed list of "RCV" receivable
 * records and "010" payment records. matchData links unmatched payments to receivables by roadmark
 * plus amount or units, then by overlapping cycle dates. setRecords then normalises each matched
 * payment's roadmark, totals due and paid amounts and time units, decides whether a time claim is
 * needed, groups the sorted records into one CarUser per reporting roadmark and asks each to
 * create claims. setDao should be called before setRecords, because every CarUser built there
 * receives the dao held at that moment.
 */
package com.garsanex.control.receivable;

import com.garsanex.control.dao.ReceivablesMatchAndClaimDao;
import com.garsanex.control.model.receivable.CarHireReceivable;
import com.garsanex.control.model.receivable.ClaimTransaction;
import com.garsanex.control.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

public class CarEquipment {
    private String equipment;
    private String equipNum;
    private String equipInit;
    private Integer servicePeriod;
    private String roadMark;  
    /**
     * One entry per run of records with the same reporting roadmark, filled by setRecords in
     * sorted order.
     */
    private List<CarUser> carUsers = new ArrayList<CarUser>();
    private List<CarHireReceivable> carHireReceivables; 
    private List<ClaimTransaction> claimTransactions = new ArrayList<ClaimTransaction>();
    /**
     * Only read or replaced through its getter and setter here.
     */
    private List<CarUser> carUsersNoRCVs = new ArrayList<CarUser>();
    /**
     * "010" records that still have no receivable id when setRecords runs.
     */
    private List<CarHireReceivable> paymentsNoMatchedRCV = new ArrayList<CarHireReceivable>();
    /**
     * Running totals added to by setRecords; a second call on the same object adds to the earlier
     * sums rather than replacing them.
     */
    private int paidTime;
    private int rcvTime;
    private double rcvAmount;
    private double paidAmount;
    /**
     * rcvAmount minus paidAmount, set only when rcvTime is positive.
     */
    private double amountDiff;
    private int timeUnitsDiff;
    private static Logger log = Logger.getLogger("com.controller");
    private ReceivablesMatchAndClaimDao receivablesMatchDao;
    private boolean needTimeClaim;
    /**
     * Set when the due time total is zero or negative; setRecords then stops before any CarUser or
     * claim is made.
     */
    private boolean bypassThis;
    
   
    public boolean isBypassThis() {
        return bypassThis;
    }

    public void setBypassThis(boolean bypassThis) {
        this.bypassThis = bypassThis;
    }

    public List<CarHireReceivable> getPaymentsNoMatchedRCV() {
        return paymentsNoMatchedRCV;
    }

    public void setPaymentsNoMatchedRCV(List<CarHireReceivable> paymentsNoMatchedRCV) {
        this.paymentsNoMatchedRCV = paymentsNoMatchedRCV;
    }
    
    public int getTimeUnitsDiff() {
        return timeUnitsDiff;
    }

    public void setTimeUnitsDiff(int timeUnitsDiff) {
        this.timeUnitsDiff = timeUnitsDiff;
    }
    
    public double getAmountDiff() {
        return amountDiff;
    }

    public void setAmountDiff(double amountDiff) {
        this.amountDiff = amountDiff;
    }
    
    /**
     * Fills in the receivable id of each "010" record that lacks one, writing it both to the
     * record and to the record returned by its getCarHireReceivable(). Matching works in three
     * passes over the same list and always takes the first "RCV" record that qualifies.
     */
    public void matchData(List<CarHireReceivable> carHireReceivables){
       
        for (int i = 0; i < carHireReceivables.size(); i++) {
            CarHireReceivable notMatchedCycle = carHireReceivables.get(i);
            if (notMatchedCycle.getCarhireRcvId()==null && notMatchedCycle.getAccountTypeCd().equals("010")){
                // First pass: same reporting roadmark and equal timeAmt.
                for (int j = 0; j < carHireReceivables.size(); j++) {
                    CarHireReceivable rcvCycle = carHireReceivables.get(j);
                    if (rcvCycle.getAccountTypeCd().equals("RCV")){
                        if (rcvCycle.getReportingRoadmark().equals(notMatchedCycle.getReportingRoadmark())){
                             if (rcvCycle.getTimeAmt().equals(notMatchedCycle.getTimeAmt())){
                                 notMatchedCycle.getCarHireReceivable().setCarhireRcvId(rcvCycle.getCarhirePymtId());
                                 notMatchedCycle.setCarhireRcvId(rcvCycle.getCarhirePymtId());
                                 break;
                             }
                        }
                    }
                }
                // Second pass runs even after the first pass found a match, so a later
                // same-roadmark "RCV" with equal timeUnits replaces the id chosen by timeAmt.
                for (int j = 0; j < carHireReceivables.size(); j++) {
                    CarHireReceivable rcvCycle = carHireReceivables.get(j);
                    if (rcvCycle.getAccountTypeCd().equals("RCV")){
                        if (rcvCycle.getReportingRoadmark().equals(notMatchedCycle.getReportingRoadmark())){
                             if (rcvCycle.getTimeUnits().equals(notMatchedCycle.getTimeUnits())){
                                 notMatchedCycle.getCarHireReceivable().setCarhireRcvId(rcvCycle.getCarhirePymtId());
                                 notMatchedCycle.setCarhireRcvId(rcvCycle.getCarhirePymtId());
                                 break;
                             }
                        }
                    }
                }
            }
        }
        
        // Date pass, only for records the roadmark passes left unmatched: an "RCV" qualifies if
        // the begin dates fall in the same hour, either payment date falls strictly inside its
        // cycle, or the end dates fall in the same hour. Example: an RCV cycle from 08:00 to 20:00
        // and a payment beginning at 12:00 match through the begin-inside test.
        for (int i = 0; i < carHireReceivables.size(); i++) {
            CarHireReceivable notMatchedCycle = carHireReceivables.get(i);
            if (notMatchedCycle.getAccountTypeCd().equals("010") && notMatchedCycle.getCarhireRcvId()==null){
                for (int j = 0; j < carHireReceivables.size(); j++) {
                    CarHireReceivable rcvCycle = carHireReceivables.get(j);
                    if (rcvCycle.getAccountTypeCd().equals("RCV")){
                        if (Util.sameHour(notMatchedCycle.getBegCycleDate(), rcvCycle.getBegCycleDate())){
                             notMatchedCycle.getCarHireReceivable().setCarhireRcvId(rcvCycle.getCarhirePymtId());
                             notMatchedCycle.setCarhireRcvId(rcvCycle.getCarhirePymtId());
                             break;
                        }else{
                           if (notMatchedCycle.getBegCycleDate().after(rcvCycle.getBegCycleDate()) && notMatchedCycle.getBegCycleDate().before(rcvCycle.getEndCycleDate())){
                               notMatchedCycle.getCarHireReceivable().setCarhireRcvId(rcvCycle.getCarhirePymtId());
                               notMatchedCycle.setCarhireRcvId(rcvCycle.getCarhirePymtId());
                               break;
                           }else{
                               if (notMatchedCycle.getEndCycleDate().after(rcvCycle.getBegCycleDate()) && notMatchedCycle.getEndCycleDate().before(rcvCycle.getEndCycleDate())){
                                  notMatchedCycle.getCarHireReceivable().setCarhireRcvId(rcvCycle.getCarhirePymtId());
                                  notMatchedCycle.setCarhireRcvId(rcvCycle.getCarhirePymtId());
                                  break;
                               }else{
                                 if (Util.sameHour(notMatchedCycle.getEndCycleDate(), rcvCycle.getEndCycleDate())){
                                    notMatchedCycle.getCarHireReceivable().setCarhireRcvId(rcvCycle.getCarhirePymtId());
                                    notMatchedCycle.setCarhireRcvId(rcvCycle.getCarhirePymtId());
                                    break;
                                 }
                               }
                           }
                        }
                    }
                }
            }
        }      
    }

    /**
     * Keeps the list, then works in a fixed order: fix roadmarks and collect unmatched payments,
     * sort, total, decide the claim flag, group into CarUsers, create claims. Grouping depends on
     * roadmarks already being corrected and sorted, so these steps cannot be reordered.
     */
    public void setRecords(List<CarHireReceivable> carHireReceivables) {
        this.carHireReceivables = carHireReceivables;
        for (int i = 0; i < carHireReceivables.size(); i++) {
            CarHireReceivable notMatchedCycle = carHireReceivables.get(i);
            if (notMatchedCycle.getCarhireRcvId()!=null && notMatchedCycle.getAccountTypeCd().equals("010")){
                for (int j = 0; j < carHireReceivables.size(); j++) {
                    CarHireReceivable rcv = carHireReceivables.get(j);
                    // Looks for the receivable whose payment id equals this payment's receivable
                    // id; if roadmarks agree the scan goes on, otherwise the payment keeps its old
                    // roadmark as the original name and takes the receivable's, so it groups with
                    // that receivable's user.
                    if (notMatchedCycle.getCarhireRcvId().equals(rcv.getCarhirePymtId())){
                        if (notMatchedCycle.getReportingRoadmark().equals(rcv.getReportingRoadmark())){
                            continue;
                        }else{
                          notMatchedCycle.setOriginalRepoName(notMatchedCycle.getReportingRoadmark());
                          notMatchedCycle.setReportingRoadmark(rcv.getReportingRoadmark());
                          break;
                        }
                    }
                }
            }else if (notMatchedCycle.getCarhireRcvId()==null && notMatchedCycle.getAccountTypeCd().equals("010")) {
                this.paymentsNoMatchedRCV.add(notMatchedCycle);
            }
        }
        
        // Uses CarHireReceivable's own ordering; the grouping loop below starts a new CarUser
        // whenever the roadmark changes, so records of one roadmark must end up adjacent.
        Collections.sort(carHireReceivables);
        for (int i = 0; i < carHireReceivables.size(); i++) {
            CarHireReceivable carHireReceivable = carHireReceivables.get(i);
            // Receivables add totalAmt while every other record adds timeAmt; both add timeUnits.
            // Example: one RCV of 100 and 10 units with one payment of 80 and 7 units gives
            // amountDiff 20 and timeUnitsDiff 3.
            if (carHireReceivable.getAccountTypeCd().equals("RCV")){
                this.rcvAmount+=carHireReceivable.getTotalAmt();
                this.rcvTime+=carHireReceivable.getTimeUnits();
            }else{ 
                this.paidAmount+=carHireReceivable.getTimeAmt();
                this.paidTime+=carHireReceivable.getTimeUnits();
            }  
        }
        
        // With no positive due time nothing is grouped or claimed and the diff fields keep their
        // previous values.
        if (this.rcvTime<=0) {
            this.bypassThis=true;
            return;
        }
        
        this.amountDiff = this.rcvAmount - this.paidAmount;
        this.timeUnitsDiff = this.rcvTime-this.paidTime;
        // rules for ask for time claims.
        if (amountDiff>=25 && timeUnitsDiff>0){

            this.needTimeClaim=true;
        }else{
            if (amountDiff<=25 && timeUnitsDiff>0){
                this.needTimeClaim=true;
            }else{  
                if (amountDiff>=25 && timeUnitsDiff<=0){
                    this.needTimeClaim=false;
                } else{
                   if (amountDiff<=25 && timeUnitsDiff<=0){
                       this.needTimeClaim=false;
                   }else{
                       if (amountDiff<=25 && timeUnitsDiff > 0){
                           this.needTimeClaim=false;
                       }
                   }
                }
            }
        }
       
        // user tracks the roadmark of the current group; receivablCycles is the list handed to
        // that group's CarUser, so later records added to it appear in that CarUser's list.
        String user = "";
        List<CarHireReceivable> receivablCycles= null;
        CarHireReceivable carHireReceivable;
         for (int i = 0; i < carHireReceivables.size(); i++) {
              carHireReceivable = carHireReceivables.get(i);
              if (!user.equals(carHireReceivable.getReportingRoadmark())){
                 // Each CarUser is linked back to this object and takes its roadmarks, equipment
                 // and service period from the first record of its group; the equipment id is
                 // initial plus number joined directly.
                 CarUser carUser = new CarUser();
                 carUsers.add(carUser);
                 carUser.setDao(receivablesMatchDao);
                 user = carHireReceivable.getReportingRoadmark();
                 carUser.setCarEquipment(this);
                 carUser.setReportingRoadMark(carHireReceivable.getReportingRoadmark());
                 carUser.setOwnerRoad(carHireReceivable.getOrgRoadmark());
                 carUser.setEquipInit(carHireReceivable.getEquipInitial());
                 carUser.setEquipNum(carHireReceivable.getEquipNum());
                 carUser.setServicePeriod(carHireReceivable.getServicePeriod());
                 carUser.setEquipment(carHireReceivable.getEquipInitial()+carHireReceivable.getEquipNum());
                 receivablCycles= new ArrayList<CarHireReceivable>();
                 receivablCycles.add(carHireReceivable);
                 carUser.setList(receivablCycles);
              }else{
                  receivablCycles.add(carHireReceivable);
              }
         }
         
         // Claims are created only after every group is complete, so each CarUser sees its full
         // list of records.
         for (int i = 0; i < carUsers.size(); i++) {
             CarUser carUser =  carUsers.get(i);
             carUser.createClaims();
         }
    }

    public boolean isNeedTimeClaim() {
        return needTimeClaim;
    }

    public void setNeedTimeClaim(boolean needTimeClaim) {
        this.needTimeClaim = needTimeClaim;
    }

    /**
     * Sorts the users, then for each user whose time difference is negative walks the other users
     * in a ring, starting just after it and wrapping to index 0, calling setAdjustedTime until one
     * returns 0. Example: with four users and the negative one at index 3, the visits go to
     * indexes 0, 1 and 2, at most size minus one calls.
     */
    private void doAdjustTime() {
        Collections.sort(carUsers);
       for (int i = 0; i < carUsers.size(); i++) {
            CarUser carUser =  carUsers.get(i);
            int timeDiff =carUser.getTimeDiff();
            if (timeDiff<0){
              timeDiff = timeDiff * -1;
              int x=i+1;
              for (int j = 0; j < carUsers.size()-1; j++) {
                   if (x>=carUsers.size()) {
                       x=0;
                   }
                   CarUser carUser1 =  carUsers.get(x);
                   
                   int setAdjustedTime = carUser1.setAdjustedTime(carUser);
                   if (setAdjustedTime==0){
                       break;
                   }
                   timeDiff=setAdjustedTime;
               
                   x++;
              }
            } 
       }
    }

    public List<CarUser> getCarUsers() {
        return carUsers;
    }

    public List<ClaimTransaction> getClaimTransactions() {
        return claimTransactions;
    }

    public void setClaimTransactions(List<ClaimTransaction> claimTransactions) {
        this.claimTransactions = claimTransactions;
    }

    /**
     * Returned in Double's text form, so a total of 100 reads as "100.0".
     */
    public String getRcvTotalAmount() {
        return String.valueOf(rcvAmount);
    }

  


    public String getEquipNum() {
        return equipNum;
    }

    public void setEquipNum(String equipNum) {
        this.equipNum = equipNum;
    }

    public String getEquipInit() {
        return equipInit;
    }

    public void setEquipInit(String equipInit) {
        this.equipInit = equipInit;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getRoadMark() {
        return roadMark;
    }

    public void setRoadMark(String roadMark) {
        this.roadMark = roadMark;
    }

    public Integer getServicePeriod() {
        return servicePeriod;
    }

    public void setServicePeriod(Integer servicePeriod) {
        this.servicePeriod = servicePeriod;
    }

    public List<CarUser> getCarUsersNoRCVs() {
        return carUsersNoRCVs;
    }

    public void setCarUsersNoRCVs(List<CarUser> carUsersNoRCVs) {
        this.carUsersNoRCVs = carUsersNoRCVs;
    }

    @Override
    public String toString(){
        // Labels the due and received time totals, not amounts.
        return "road ="+this.getRoadMark()+" car="+this.equipment+ " serivecperiod="+this.servicePeriod+ 
               " due="+this.rcvTime+" received="+this.paidTime;
    }

    void setDao(ReceivablesMatchAndClaimDao receivablesMatchDao) {
        this.receivablesMatchDao =receivablesMatchDao;
    }
}
