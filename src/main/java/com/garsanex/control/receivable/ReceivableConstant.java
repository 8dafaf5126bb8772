/*
 * Holds the string codes used for claim statuses, claim types and receivable actions, shared as
 * compile-time constants by the rest of the receivable code.
 */
package com.garsanex.control.receivable;

public class ReceivableConstant {

    /**
     * Status codes; "ALL" stands beside the real states in the same group of constants.
     */
    public final static String CLAIM_STATUS_ALL="ALL";
    public final static String CLAIM_STATUS_PAID="PAID";
    public final static String CLAIM_STATUS_CANCELLED="CANCELLED";
    public final static String CLAIM_STATUS_REISSUED="REISSUED";
    public final static String CLAIM_STATUS_ISSUED="ISSUED";
    public final static String CLAIM_STATUS_TRACED="TRACED";
    public final static String CLAIM_STATUS_CREATED="CREATED";
    public final static String CLAIM_STATUS_DEL="DELETE";
    public final static String CLAIM_STATUS_TO_BE_REISSUED="TO_BE_REISSUED";
    public final static String CLAIM_STATUS_PAID_IN_FULL="PAID_IN_FULL";
    public final static String CLAIM_STATUS_PAID_WIT_25="PAID_WITHIN_25";
    
    /**
     * Claim type codes; the combined type is a single string with a space, not two codes.
     */
    public final static String CLAIM_TYPE_TIME_RATE="TIME RATE";
    public final static String CLAIM_TYPE_RATE="RATE";
    public final static String CLAIM_TYPE_TIME="TIME";
    
    /**
     * Codes that are not claim states or types.
     */
    public final static String RECEIVABLE_CREATE="REC_CREATE";
    public final static String TOTAL_DISTRIBUTION="Total Distribution";
}
