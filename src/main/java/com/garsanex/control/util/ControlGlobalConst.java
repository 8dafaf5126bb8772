/*
 * Holds the program's shared fixed values in public static fields with no methods: location
 * patterns for XML definition files, date and time formatters, one-letter status flags,
 * error-reason and process-name texts, car move codes and lists of them, report header labels, and
 * numeric windows and thresholds. Within this class each field gets its value only from its
 * initializer, when the class loads. The final String and int fields set from literals are
 * compile-time constants, so classes reading them get the value copied in when compiled and must
 * be recompiled after a value here changes. Many names share one value, such as "Y", "N", "B", "I"
 * and "80", so a stored value alone doesn't tell which constant produced it.
 */
package com.garsanex.control.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

/**
 * Application-wide global constants.
 */
public class ControlGlobalConst {
	
	/**
	 * Two wildcard location patterns, dao before service; each "*.xml" covers the XML files in
	 * that one folder.
	 */
	public final static String[] paths = new String[] { "meta-spring/dao/*.xml",
	"meta-spring/service/*.xml" };
	
	/**
	 * The value is a key name to look something up by, not a configuration location itself.
	 */
	public static final String log_configuration = "log.configuration";

    /**
     * Receivable status words in upper case; String.equals is case-sensitive, so "Active" would
     * not match either of them.
     */
    public static final String RECEIVABLE_ACTIVE = "ACTIVE";
    public static final String RECEIVABLE_DELETE = "DELETE";
    /**
     * Each formatter takes the JVM default locale and time zone, and since DateFormat is lenient
     * by default, parsing rolls out-of-range fields over instead of failing, so a day of 32 in
     * January becomes the first of February. Here the fifth of March formats as "05/03/" plus four
     * year digits; the next formatter swaps day and month to "03/05/".
     */
    public final static DateFormat  DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy");
    public final static DateFormat  DATE_FORMAT_mmddyyyy = new SimpleDateFormat("MM/dd/yyyy");
    /**
     * hh is the 12-hour clock hour 01 to 12 with no AM/PM marker, so 13:05 and 01:05 both format
     * as "0105"; the "a" pattern below yields the marker on its own.
     */
    public final static DateFormat  DATE_FORMAT_hhmm = new SimpleDateFormat("hhmm");
    /**
     * h has no leading zero and "a" appends the marker, so 13:05 gives "1:05 PM" in an English
     * locale; the two HH formats below give "13:05" instead.
     */
    public final static DateFormat DATE_TIME_FORMAT = new SimpleDateFormat("dd/MM/yyyy h:mm a");
    public final static DateFormat  DATE_TIME_FORMAT24 = new SimpleDateFormat("dd/MM/yyyy HH:mm");
    public final static DateFormat  DATE_TIME_FORMAT24_US = new SimpleDateFormat("MM/dd/yyyy HH:mm");
    public final static DateFormat  DATE_TIME_AMPM_FORMAT = new SimpleDateFormat("a");
    /**
     * Year then month with no separator, so March gives the four year digits followed by "03", and
     * string order of these values matches time order.
     */
    public final static SimpleDateFormat yeardateformatter=new SimpleDateFormat("yyyyMM");
    public final static DateFormat DATE_FORMAT_yyyyMMddHHmm=new SimpleDateFormat("yyyyMMddHHmm");
    public final static DateFormat DATE_FORMAT_ddMMyy=new SimpleDateFormat("ddMMyy");
    /**
     * Two-digit year patterns: this one yields ten characters and the next one eight.
     */
    public static final SimpleDateFormat DATE_TIME_yymmddHH24MI = new SimpleDateFormat(
    "yyMMddHHmm");
    public static final SimpleDateFormat DATE_TIME_yymmddHH = new SimpleDateFormat(
    "yyMMddHH");
    /**
     * DDD is the three-digit day of the year, not the day of the month, so day 45 at 09:30 gives
     * the two year digits followed by "0450930".
     */
    public static final SimpleDateFormat DATE_TIME_yyDDDHH24MI = new SimpleDateFormat(
    "yyDDDHHmm");
    /**
     * Full timestamp with seconds; every field is zero-padded and ordered largest first, so
     * sorting the strings sorts by time.
     */
    public static final SimpleDateFormat DATE_TIME_FORMAT_VERY_LONG = new SimpleDateFormat(
    "yyyy-MM-dd HH:mm:ss");
	/**
	 * Error reasons are mixed-case display text, unlike the upper-case process labels below, so
	 * comparisons against them must match case exactly.
	 */
	public static final String ERROR_REASON_Unexpected_LCS_Code= "Unexpected LCS Code";
	public static final String ERROR_REASON_No_CarHire_Event_Match= "No CarHire Event Match";
	public static final String ERROR_REASON_Not_for_payables = "Not for payables";
	public static final String ERROR_REASON_Not_for_overlapping = "Overlapping";
	public static final String ERROR_REASON_Not_A_processing_customer = "Not a processing customer";
	public static final String ERROR_REASON_INVALID_OWNER_INTIAL_TRAIN62 = "Invalid Owner Initial";
	public static final String ERROR_REASON_NO_VALID_CONTROL_PARAMETER_RECORD_TRAIN62 = "No Valid Control Parameter Record";
	public static final String ERROR_REASON_NOT_A_TRAIN69_CUSTOMER = "Not A Train69 Customer";
	public static final String ERROR_REASON_LCS_TIME_IN_CLOSED_PERIOD = "Time is in Closed period";
	public static final String ERROR_REASON_NOT_A_TRAIN62_CUSTOMER = "Not A Train62 Customer";
	/**
	 * Yes/no flags kept as one-letter strings; EQUIP_HIST_ACTIVE adds a third value, "D".
	 */
	public static final String HAS_ERROR_Y="Y";
	public static final String HAS_ERROR_N="N";
	public static final String RECEIPT_Y="Y";
	public static final String RECEIPT_N="N";
	public static final String EQUIP_HIST_DELETE_IND_Y="Y";
	public static final String EQUIP_HIST_DELETE_IND_N="N";
	public static final String EQUIP_HIST_ACTIVE_Y="Y";
	public static final String EQUIP_HIST_ACTIVE_N="N";
	public static final String EQUIP_HIST_ACTIVE_D="D";
	public static final String CARHIRE_ACTIVE_N="N";
	public static final String CARHIRE_ACTIVE_Y="Y";
	/**
	 * Labels naming which process last modified a car hire event; a value need not repeat its
	 * field name, e.g. TRAIN28_86 is stored as "TRAIN2886 PROCESS".
	 */
	public static final String CARHIRE_EVENT_MODIFIED_BY_TRAIN69_PROCESS="TRAIN69 PROCESS";
	public static final String CARHIRE_EVENT_MODIFIED_BY_DDCT_PROCESS="DDCT PROCESS";
	public static final String CARHIRE_EVENT_MODIFIED_BY_TRAIN28_PROCESS="TRAIN28 PROCESS";
	public static final String CARHIRE_EVENT_MODIFIED_BY_TRAIN28_86_PROCESS="TRAIN2886 PROCESS";
	public static final String CARHIRE_EVENT_MODIFIED_BY_TRAIN69_F_PROCESS="TRAIN69 (F)PROCESS";
	public static final String CARHIRE_DX_MODIFIED_BY_414_IMPORT_PROCESS="414 IMPORT";
	public static final String EDI414 = "EDI414";
	public static final String DX_IMPORT_CMT = "HISTORICAL CYCLE DATA LOAD";
	public static final String CARHIRE="CAR HIRE";
	
	public static final String RAILINC="RAILINC";
	public static final String CONTROL="CONTROL";
	public static final String CONT="CONT";
	public static final String SYS="system";
	
	public static final String USER_INPUT ="USER INPUT";
	public static final String SHIPX="SHIPX";


	/**
	 * Jobs appear as a short key, often with underscores, and a separate spaced display name, e.g.
	 * OH_EVENTS and "OH EVENTS PROCESSOR"; the two forms never compare equal.
	 */
	public static final String EQUIPMENT_EVENTS = "EQUIPMENT EVENTS";
	public static final String ILLOGICAL_EVN = "ILLOGICAL_EVN";
	public static final String MORE_ILLOGICAL_EVN = "MORE_ILLOGICAL_EVN";
	public static final String ILLOGICAL_EVENTS_PROCESSOR = "ILLOGICAL EVENTS PROCESSOR";
	public static final String MORE_ILLOGICAL_EVENTS_PROCESSOR = "MORE_ILLOGICAL EVENTS PROCESSOR";
	public static final String OH_EVENTS = "OH_EVENTS";
	public static final String OH_EVENTS_PROCESSOR = "OH EVENTS PROCESSOR";
	public static final String OH_ONHAND_PROCESSOR = "ONHAND PROCESSOR";
	public static final String OFFLINE_DELIVERY = "OFFLINE_DELIVERY";
	public static final String OFFLINE_DELIVERY_PROCESSOR = "OFFLINE DELIVERY PROCESSOR";

	//For Offline Receipt Processor
	public static final String OFFLINE_RECEIPTS="OFFLINE_RECEIPTS";
	public static final String OFFLINE_RECEIPTS_PROCESSOR= "OFFLINE_RECEIPTS PROCESSOR";
	public static final String CYCLE_PRO="CYCLE_PRO";
	public static final String CYCLE_PROCESSOR="CYCLE PROCESSOR";
	public static final String CYCLE_CAL="CYCLE_CAL";
	public static final String CYCLE_CAL_PROCESSOR="CYCLE CAL PROCESSOR";
	public static final String EQUIPMENT_EVENTS_UPDATE = "EQUIPMENT EVENTS UPDATE";
	public static final String EQUIP_MOVEMENT_HISTORY = "EQUIP_MOVEMENT_HISTORY";
	public static final String UNIT_CAR_DETAIL_UPDATE = "UNIT_CAR_DETAIL_UPDATE";


	// Train msg type
	public static final String TRAIN_MSG_TYPE_28 ="28";
	/**
	 * Message types come in two forms, bare digits here and prefixed words such as "TRAIN28"
	 * below, and a value in one form never equals one in the other.
	 */
	public static final String TRAIN_MSG_TYPE_69 ="69";
	public static final String TRAIN_MSG_TYPE_62 ="62";
	public static final String TRAIN_MSG_TYPE_50 ="50";
	public static final String TRAIN28="TRAIN28";
	public static final String TRAIN69="TRAIN69";
	public static final String TRAIN50="TRAIN50";
	public static final String TRAIN62="TRAIN62";
	public static final String TRAIN2="TRAIN2";

	//for charge type
	public static final String INBOUND_FLAG = "r";
	/**
	 * Charge-type flags are lower case, while TOL_INBOUND_FLAG and TOL_OUTBOUND_FLAG use
	 * upper-case "I" and "O", so the two sets cannot be mixed.
	 */
	public static final String OUTBOUND_FLAG = "d";

	public static final String MOVEMENT_FLAG = "w";
	public static final String PRIOR_PERIOD_ADJ_FLAG = "p";


	public static final String DELIMETER = ",";
	public static final String LOADED_STATUS = "L";
	public static final String ACCOUNT_TYPE_CD_010 = "010";
	public static final String EMPTY_STATUS = "E";


	public static final String DEFAULT_DB_RECLAIM_SUB="DFLT";


	public static final int MAX_SPLC_LENGTH = 6;
	public static final String ADMIN = "ADMIN";
	public static final String SYSTEM = "System";


	/*************************************************************
	 * CONSTANTS FOR CARHIRE
	 *************************************************************
	 */
	public static final String CAR_HIRE_IMPORTER = "CAR HIRE IMPORTER";
	public static final String CAR_HIRE_IMP_RECONCILIATION = "CAR HIRE RECONCILIATION";
	public static final String CAR_HIRE_UPDATER = "CAR HIRE UPDATER";
	public static final String SPLC_999999000 = "999999000";
	/**
	 * Backing array for listOfMovesWhenSendWheelMovesIsNo; ARI, ARR and RYD are also in the larger
	 * array below, while ICH and ICR appear only here.
	 */
	private static final String[] arrayOfMovesWhenSendWheelMovesIsNo =
	{ "ARI", "ARR", "RYD", "ICH", "ICR" };
	/**
	 * Backing array of 52 three-character move codes for listOfMovesModuleIndIsSorT.
	 */
	private static final String[] arrayOfMovesModuleIndIsSorT =
	{ "RY1", "RY2", "RY3", "RY4", "Z15", "ZWG", "ARI", "ARR", "BFR",
	"BHV", "BLG", "HMI", "HRE", "NOT", "PAC", "PCO", "PFP", "RLO","RMT",
	"RYD", "STA", "STI", "STN", "STP", "STS", "STU", "ZBC", "ZEM",
	"ZIM", "ZLT", "ZOR", "ZPC", "ZPO", "ZR7", "ZR8", "ZRB", "ZRE",
	"ZRL", "ZSP", "ZTA", "ZTO", "ZTP", "ZVI", "EQO", "ANO", "BAD",
	"INC", "PLF", "PLT", "PUL", "RLT", "SUS" };
	/**
	 * Arrays.asList wraps the private array without copying, so these lists are fixed-size: add or
	 * remove throws UnsupportedOperationException, while set writes through to the array. They are
	 * raw List, so elements come back as Object and need a cast to String, and contains scans them
	 * one by one.
	 */
	public static final List listOfMovesWhenSendWheelMovesIsNo = Arrays
	.asList(arrayOfMovesWhenSendWheelMovesIsNo);
	public static final List listOfMovesModuleIndIsSorT = Arrays
	.asList(arrayOfMovesModuleIndIsSorT);

	//Header


	public static final String Mis_A1 = "Road";
	public static final String Mis_B1 = "Acct";
	public static final String Mis_C1 = "";
	public static final String Mis_D1 = "Earn";
	public static final String Mis_E1 = "Earn";
	public static final String Mis_F1 = "Add";
	public static final String Mis_G1 = "Deduct";
	public static final String Mis_H1 = "Car";
	public static final String Mis_I1 = "Car";
	public static final String Mis_J1 = "Start";
	public static final String Mis_K1 = "Start";
	public static final String Mis_L1 = "End";
	public static final String Mis_M1 = "End";
	public static final String Mis_N1 = "";
	public static final String Mis_O1 = "";
	public static final String Mis_P1 = "C";
	public static final String Mis_Q1 = "Hourly";
	public static final String Mis_R1 = "Appur.";
	public static final String Mis_S1 = "Mileage";
	public static final String Mis_A2 = "Mark";
	public static final String Mis_B2 = "Type";
	public static final String Mis_C2 = "Description";
	public static final String Mis_D2 = "Mth";
	public static final String Mis_E2 = "Year";
	public static final String Mis_F2 = "Amount";
	public static final String Mis_G2 = "Amount";
	public static final String Mis_H2 = "Mark";
	public static final String Mis_I2 = "Number";
	public static final String Mis_J2 = "Date";
	public static final String Mis_K2 = "Time";
	public static final String Mis_L2 = "Date";
	public static final String Mis_M2 = "Time";
	public static final String Mis_N2 = "Hours";
	public static final String Mis_O2 = "Miles";
	public static final String Mis_P2 = "C";
	public static final String Mis_Q2 = "Rate";
	public static final String Mis_R2 = "Rate.";
	public static final String Mis_S2 = "Rate";
	/**
	 * TRAIN28 record types; "80" here equals TRAIN10_TERMINAL_SWITCH_REPORT_TYPE, so the type
	 * string alone can't tell the two message kinds apart.
	 */
	public static final String TRAIN28_TYPE_80 = "80";
	public static final String TRAIN28_TYPE_82 = "82";
	public static final String TRAIN28_TYPE_86 = "86";
	public static final String TRAIN28_TYPE_96 = "96";
	public static final String CHR_QUAN_QUAL_AR = "AR";
	public static final String CHR_QUAN_QUAL_TR = "TR";
	public static final String CHR_QUAN_QUAL_MR = "MR";
	public static final String CHR_QUAN_QUAL_OR = "OR";
	/**
	 * Purpose codes are ints, unlike the string codes around them, so they compare numerically and
	 * never equal a String such as "31".
	 */
	public static final int CTC_TS_PURPOSE_CD_ADDITION = 31;
	public static final int CTC_TS_PURPOSE_CD_NO_FINANCIAL_ADDITION = 38;


	public static final String LIST_NAME_TRAINII_REPORT_TYPE = "TRAINII_REPORT_TYPE";
	public static final String TRAIN10_TERMINAL_SWITCH_REPORT_TYPE = "80";
	public static final String TRAIN10_INTERMEDIATE_SWITCH_REPORT_TYPE = "81";
	public static final String TERMINAL_SWITCH_IND = "T";
	public static final String INTERMEDIATE_SWITCH_IND = "I";
	public static final String OUTBOUND_IND = "O";

	// for common variable
	public static final String Y = "Y";
	public static final String N = "N";

	// for move type
	public static final String PLACEMENT_ACTUAL_MOVE = "PAC";
	/**
	 * PAC, PCO, RLO, RMT and EQO are members of listOfMovesModuleIndIsSorT and ICH and ICR of
	 * listOfMovesWhenSendWheelMovesIsNo; IHH and OH are in neither list.
	 */
	public static final String PLACEMENT_CONSTRUCTIVE_MOVE = "PCO";
	public static final String RELEASED_LOADED_MOVE = "RLO";
	public static final String RELEASED_EMPTY_MOVE = "RMT";
	public static final String INTR_CHG_DELVR_MOVE = "ICH";
	public static final String INTR_CHG_RCPT_MOVE = "ICR";
	public static final String EQUIPMENT_ORDERED_IN_MOVE = "EQO";
	public static final String IHH_MOVE = "IHH";
	public static final String ON_HAND = "OH";

	// for control parameter
	public static final String CONTROL_PARAMETERS_CREATE_TOL = "createTOL";

	/**
	 * Control-parameter property names; the effective-date one is a two-part dotted path under id,
	 * unlike the single names beside it.
	 */
	public static final String CONTROL_PARAMETERS_CREATE_TOL_USING_RWC = "creatTolUsingRWC";
	public static final String CONTROL_PARAMETERS_EXPIRATION_DATE = "expirationDate";

	public static final String CONTROL_PARAMETERS_EFFECTIVE_DATE = "id.effectiveDate";
	public static final String CREATED_TOL = "CREATED_TOL";

	public static final String CARHIRE_EVENT_MODIFIED_BY_TRAIN28_RULE15 = "TRAIN28 RULE15";
	public static final String START_TIME_RELIEF_A = "START_TIME_RELIEF_A";
	public static final String END_TIME_RELIEF_B = "END_TIME_RELIEF_B";
	public static final String END_TIME_RELIEF_A = "END_TIME_RELIEF_A";

	public static final String RECLAIM_CREATE="RECLAIM CREATE";
	public static final String RECLAIM_CREATING="RECLAIM_CREATING";
	public static final String RECLAIM_END_UPDATE="RECLAIM END UPDATE";
	public static final String RECLAIM_CALC_UPDATE="RECLAIM CALC UPDATE";
	public static final String RECLAIM_NO_CALC_UPDATE="RECLAIM NO CALC UPDATE";
	public static final String RECLAIM_M_CALC_UPDATE="RECLAIM M CALC UPDATE";
	/**
	 * Reclaim scope codes; "B" equals BOTH, and "N" equals N, HAULAGE_N and the other "N" flags.
	 */
	public static final String RECLAIM_BOTH="B";
	public static final String RECLAIM_HOURS_ONLY="N";
	public static final String RECEIVABLES_RCV = "RCV";
	public static final String RECEIVABLES_NON_RCV = "NON_RCV";
	public static final String CLAIM_TYPE_RATE = "RATE";
	public static final String CLAIM_TYPE_TIME = "TIME";

	/**
	 * Numeric ranks for move codes, rising ICR 10, EQO 13, PCO 15, PAC 17, RMT 20, RLO 30, ICH 40,
	 * so comparing the numbers orders the moves that way.
	 */
	public static final int INTR_CHG_RCPT_MOVE_10 = 10;
	public static final int EQUIPMENT_ORDERED_IN_MOVE_13 = 13;
	public static final int PCO_MOVE_15 = 15;
	public static final int PAC_MOVE_17 = 17;
	public static final int RELEASED_EMPTY_MOVE_20 = 20;
	public static final int RELEASED_LOADED_MOVE_30 = 30;
	public static final int INTR_CHG_DELVR_MOVE_40 = 40;
	public static final String RECLAIM_CYCLE="RECLAIM CYCLE";

	public static final String RECLAIM_INACTIVE_ICH="RECLAIM INACTIVE ICH";
	/**
	 * TOL status letters; "I" for issued equals TOL_INBOUND_FLAG and INTERMEDIATE_SWITCH_IND, so
	 * the field a value sits in decides what it means.
	 */
	public static final String	TOL_STATUS_PENDING_P="P";
	public static final String	TOL_STATUS_ISSUSED_I="I";
	public static final String	TOL_STATUS_RESEND_R="R";
	public static final String	TOL_STATUS_EXPIRE_X="X";
	/**
	 * Window bounds and limits as plain ints with no unit attached, so every reader must apply
	 * them in the same unit.
	 */
	public static final int TOL_PROCESSING_WINDOW_END_LIMIT_0=0;
	public static final int TOL_PROCESSING_WINDOW_25=25;
	public static final int TOL_PROCESSING_WINDOW_180=180;
	public static final int TOL_PROCESSING_WINDOW_ICR_LIMIT_FOR_NON_CMD_CUS_18=18;
	public static final int TOL_PROCESSING_WINDOW_END_LIMIT_FOR_NON_CMD_CUS_12=12;

	public static final String RECLAIM_UP_ADJUS="RECLAIM_UP_ADJUS";

	public static final String RECLAIM_CYCLE_REMOVING="RECLAIM_CYCLE_REMOVING";
	public static final String RECLAIM_CYCLE_CREATING="RECLAIM_CYCLE_CREATING";
	public static final String RECLAIM_REMOVING="RECLAIM_REMOVING";
	public static final String RECLAIM_RESET="RECLAIM_RESET";
	public static final String RECLAIM_UPDATE="RECLAIM_UPDATE";
	public static final String RECLAIM_UP_NON_ADJUS="RECLAIM_UP_NON_ADJUS";
	public static final String CREATE_CLAIMING = "CREATE CLAIMING";
	/**
	 * Boxed Character, so equals against the String "Y" constants returns false; compare with a
	 * char or another Character.
	 */
	public static final Character RECLAIM_ACTIVE_Y = 'Y';
	public static final Character RECLAIM_ACTIVE_N = 'N';
	public static final String CARHIRE_EVENT_MODIFIED_BY_TRAIN69_DEFAULT_PROCESS = "TRAIN69 DEF PROCESS";
	/**
	 * Interchange keys per side: the receivable pair keeps each move's own code, while the payable
	 * pair maps receipt to "ICH_P" and delivery to "ICR_P".
	 */
	public static final String INTR_CHG_RCPT_MOVE_FOR_RECEIVABLE = "ICR_R";
	public static final String INTR_CHG_DELVR_MOVE_FOR_RECEIVABLE = "ICH_R";
	public static final String INTR_CHG_RCPT_MOVE_FOR_PAYABLE = "ICH_P";
	public static final String INTR_CHG_DELVR_MOVE_FOR_PAYABLE = "ICR_P";
	public static final String TRAIN10_REPORT_TYPE_85 = "85";
	/**
	 * Declared as Object, so these need a cast before use as a String; equals still compares the
	 * text, and the first has the same value as TRAIN69.
	 */
	public static final Object CARHIRE_EVENT_MODIFIED_BY_TRAIN69 = "TRAIN69";
	public static final Object CARHIRE_EVENT_MODIFIED_BY_PROCESS= "PROCESS";
	public static final String TOL_OVERLAP="O";
	public static final String CARHIRE_EVENT_MODIFIED_BY_HAULAGE = "HAULAGE PROCESS";
	public static final String TRAIN_69_MESSAGE_CONTENT_MISMATCH = "Train69 Message content mismatch";
	public static final int ILLOGICAL_DDCT_DATE = 15;
	public static final String BOTH = "B";
	/**
	 * These fields are not final, so they are not compile-time constants: they can't serve as
	 * switch case labels, and an assignment anywhere changes the value for every reader.
	 */
	public static String RECLAIM_CYCLE_REMOVING_FOR_INACTIVE_RECLAIM="RECLAIM_CYCLE_REMOVING_FOR_INACTIVE_RECLAIM";
	public static String RECLAIM_CYCLE_DELETING="RECLAIM_CYCLE_DELETING";
	public static String MATCH_BASIC_DATA="MATCH BASIC DATA";
	public static String MATCH_BEG_END_DATA="MATCH BEG END DATA";
	public static String MATCH_BET_BEG_DATA="MATCH BET BEG DATA";
	public static String MATCH_BET_END_DATA="MATCH BET END_DATA";
	public static String UPDATE_CLAIMING="UPDATE CLAIMING";
	public static String INACTIVE_RECLAIM_REMOVING="INACTIVE RECLAIM REMOVING";
	public static String RECLAIM_END_NOT_EXIST="RECLAIM END NOT EXIST";

	public static final String TRAIN29="TRAIN29";
	public static String ERROR_REASON_No_Decision_Rule_Matched= "No Decision Rule Matched";
	public static final String TRAIN69_ERROR_NOTIFICATION = "Train69 Error Notification";
	public static final String TRAIN28_ERROR_NOTIFICATION ="Train28 Error Notification";
	public static final String RECLAIM_GENERATED = "RECLAIM GENERATED";
	public static final Character SUPPRESS_INDICATOR = 'S';
	public static final String NON_COMMAND_SUPPRESS_HAULAGE_STOP_FLAG = "STOPPED";
	public static final String NON_COMMAND_SUPPRESS_HAULAGE_CONTINUE_FLAG = "CONTINUE";
	/**
	 * Default pool as a four-character string; the leading zeros are kept, and parsing it as a
	 * number gives 0.
	 */
	public static final String RECLAIM_POOL_DFLT = "0000";

	/**
	 * The first indicator set is the second with "S" added, the same letter as
	 * CARHIRE_PAYMENTR_CODE_S and SUPPRESS_INDICATOR.
	 */
	public static final String CARHIRE_IND_ABCDEFGHIJS="ABCDEFGHIJS";
	public static final String CARHIRE_IND_ABCDEFGHIJ="ABCDEFGHIJ";
	public static final Character CARHIRE_PAYMENTR_CODE_S = 'S';
	public static final String HAULAGE_N= "N";
	public static final String HAULAGE_Y="Y";
	public static final String DDCT_N= "N";

	public static final String TRRA="TRRA";

	/**
	 * TOL validator states are mixed-case words with underscores, unlike the one-letter TOL_STATUS
	 * codes above.
	 */
	public static final String TOL_VALIDATOR_STATUS_CREATE_TOL="Create_TOL";
	public static final String TOL_VALIDATOR_STATUS_TOL_CREATED="TOL_Created";
	public static final String TOL_VALIDATOR_STATUS_TOL_TRANSMITTED="TOL_Transmitted";
	public static final String TOL_VALIDATOR_STATUS_TOL_ACCEPTED="TOL_Accepted";
	public static final String TOL_VALIDATOR_STATUS_TOL_REJECTED="TOL_Rejected";
	public static final String TOL_INBOUND_FLAG="I";

	public static final String TOL_OUTBOUND_FLAG="O";
	public static final String TOL_METHOD_CMDC="CMDC";

	public static final String TOL_METHOD_NON_CMDC="NON_CMDC";
	/**
	 * Thresholds per TOL method, CMDC 15 and NON_CMDC 18; the non-CMDC value equals
	 * TOL_PROCESSING_WINDOW_ICR_LIMIT_FOR_NON_CMD_CUS_18.
	 */
	public static final int CMDC_TOL_THRESHOLD=15;
	public static final int NON_CMDC_TOL_THRESHOLD=18;
	public static String EQUIP_NOT_IN_CMDC_FLEET ="Equip not in cmdc fleet";

	public static final String TRAIN69_DATA_TYPE_CODE_S="S";
	/**
	 * Claim and receivable-matching processes share the texts SLEEPING, RUNNING and WAITING, so a
	 * status value alone doesn't say which process it belongs to; CLAIM_PROCESS and
	 * RCV_MATCHING_PROCESS name the process.
	 */
	public static final String CLAIM_PROCESS_STATUS_SLEEPING = "SLEEPING";
	public static final String RCV_MATCHING_PROCESS_STATUS_SLEEPING = "SLEEPING";
	public static final String CLAIM_PROCESS_STATUS_RUNNING = "RUNNING";
	public static final String RCV_MATCHING_PROCESS_STATUS_RUNNING = "RUNNING";
	public static final String CLAIM_PROCESS_STATUS_WAITING = "WAITING";
	public static final String RCV_MATCHING_PROCESS_STATUS_WAITING = "WAITING";
	public static final String CLAIM_PROCESS = "CLAIM_PROCESS";
	public static final String RCV_MATCHING_PROCESS = "RCV_MATCHING_PROCESS"; 
}
