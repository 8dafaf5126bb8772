/*
 * Holds one patron location record as a plain serializable bean. It carries a composite
 * PatronLocationsId key, a reference to its PatronTypes, contact and address text, several code
 * strings, and three parallel groups of flags and defaults named for demurrage, detention and
 * storage. Every accessor reads or writes one field directly, with no validation, conversion or
 * copying, so a later caller gets back exactly what an earlier caller set. The link to PatronTypes
 * is one-way here: PatronTypes keeps its own set of locations, and neither side's setter updates
 * the other. The rwcs set starts empty and is handed out as the live object.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Identity comes only from the object reference, because equals and hashCode are not overridden
 * here. To compare two locations by key, compare their getId() values, which PatronLocationsId
 * defines by field value.
 */
public class PatronLocations implements Serializable {

	/**
	 * Composite key. It stays null after the no-arg constructor until setId is called, and nothing
	 * here checks it before use.
	 */
	private PatronLocationsId id;
	/**
	 * Single parent type for this location. It may be null, and assigning it does not add this
	 * object to that type's patronLocationses set.
	 */
	private PatronTypes patronTypes;
	private String patronLocationName;
	private String patronNameAbbrv;
	private String dunsNum;
	private String cifNumber;
	private String address1;
	private String address2;
	private String cityName;
	private String stateProvinceCd;
	private String origPostalCd;
	private String phoneNum;
	private String phoneNumExt;
	private String faxNum;
	private String attention;
	/**
	 * Character rather than char, so a missing value can be null. No set of allowed characters is
	 * enforced here.
	 */
	private Character interlineTrackingSetup;
	/**
	 * Separate from the orgRoadmark inside the id. The two are stored independently, and nothing
	 * here keeps them equal.
	 */
	private String roadmark;
	private String splc;
	private String fsac;
	private String subLocationId;
	/**
	 * Demurrage group: two nullable flags plus loading and unloading defaults, held as strings
	 * with no format check.
	 */
	private Character excludeFromDemurrage;
	private Character includePrivateInDemurrage;
	private String defaultLoadingDemurrage;
	private String defaultUnloadingDemurrage;

	/**
	 * Detention group mirrors the demurrage one but adds a reloading default, so it has three
	 * default strings instead of two.
	 */
	private Character excludeFromDetention;
	private Character includePrivateInDetention;
	private String defaultLoadingDetention;
	private String defaultUnloadingDetention;
	private String defaultReloadingDetention;

	/**
	 * Storage group has the same two flags and two defaults as demurrage. Its invoice flag is kept
	 * apart, further down, as storageAutoGenerateInvoice.
	 */
	private Character excludeFromStorage;
	private Character includePrivateInStorage;
	private String defaultLoadingStorage;
	private String defaultUnloadingStorage;

	/**
	 * Modification audit pair. Nothing in this class fills them in, so they hold only what a
	 * caller sets.
	 */
	private String modBy;
	private Date modDtm;
	private String comments;
	private Character storageAutoGenerateInvoice;
	/**
	 * Raw Set initialised to an empty HashSet with capacity 0, so getRwcs on a new instance
	 * returns an empty set rather than null. This class does not fix the element type.
	 */
	private Set rwcs = new HashSet(0);

	/**
	 * Leaves every field null except rwcs, which keeps its empty set.
	 */
	public PatronLocations() {
	}

	/**
	 * Key-only constructor. All other fields stay null and rwcs stays empty.
	 */
	public PatronLocations(PatronLocationsId id) {
		this.id = id;
	}

	/**
	 * Takes every field in declaration order and stores each argument as given, so the caller's
	 * Set and Date objects are shared, not copied. Many neighbouring parameters share the type
	 * String or Character, so two swapped arguments still compile; match arguments by position
	 * with care.
	 */
	public PatronLocations(PatronLocationsId id, PatronTypes patronTypes,
			String patronLocationName, String patronNameAbbrv, String dunsNum,
			String cifNumber, String address1, String address2, String cityName,
			String stateProvinceCd, String origPostalCd, String phoneNum,
			String phoneNumExt, String faxNum, String attention,
			Character interlineTrackingSetup, String roadmark, String splc,
			String fsac, String subLocationId, Character excludeFromDemurrage,
			Character includePrivateInDemurrage,
			String defaultLoadingDemurrage, String defaultUnloadingDemurrage,
			Character excludeFromDetention,
			Character includePrivateInDetention,
			String defaultLoadingDetention, String defaultUnloadingDetention,
			String defaultReloadingDetention, Character excludeFromStorage,
			Character includePrivateInStorage, String defaultLoadingStorage,
			String defaultUnloadingStorage, String modBy, Date modDtm,
			String comments, Character storageAutoGenerateInvoice, Set rwcs) {
		this.id = id;
		this.patronTypes = patronTypes;
		this.patronLocationName = patronLocationName;
		this.patronNameAbbrv = patronNameAbbrv;
		this.dunsNum = dunsNum;
		this.cifNumber = cifNumber;
		this.address1 = address1;
		this.address2 = address2;
		this.cityName = cityName;
		this.stateProvinceCd = stateProvinceCd;
		this.origPostalCd = origPostalCd;
		this.phoneNum = phoneNum;
		this.phoneNumExt = phoneNumExt;
		this.faxNum = faxNum;
		this.attention = attention;
		this.interlineTrackingSetup = interlineTrackingSetup;
		this.roadmark = roadmark;
		this.splc = splc;
		this.fsac = fsac;
		this.subLocationId = subLocationId;
		this.excludeFromDemurrage = excludeFromDemurrage;
		this.includePrivateInDemurrage = includePrivateInDemurrage;
		this.defaultLoadingDemurrage = defaultLoadingDemurrage;
		this.defaultUnloadingDemurrage = defaultUnloadingDemurrage;
		this.excludeFromDetention = excludeFromDetention;
		this.includePrivateInDetention = includePrivateInDetention;
		this.defaultLoadingDetention = defaultLoadingDetention;
		this.defaultUnloadingDetention = defaultUnloadingDetention;
		this.defaultReloadingDetention = defaultReloadingDetention;
		this.excludeFromStorage = excludeFromStorage;
		this.includePrivateInStorage = includePrivateInStorage;
		this.defaultLoadingStorage = defaultLoadingStorage;
		this.defaultUnloadingStorage = defaultUnloadingStorage;
		this.modBy = modBy;
		this.modDtm = modDtm;
		this.comments = comments;
		this.storageAutoGenerateInvoice = storageAutoGenerateInvoice;
		// Replaces the default empty set. Passing null here makes getRwcs return null.
		this.rwcs = rwcs;
	}

	public PatronLocationsId getId() {
		return this.id;
	}

	/**
	 * Stores the reference itself, so later changes made through the caller's PatronLocationsId
	 * object also change this location's key.
	 */
	public void setId(PatronLocationsId id) {
		this.id = id;
	}

	public PatronTypes getPatronTypes() {
		return this.patronTypes;
	}

	/**
	 * One-way link: the matching patronLocationses set on PatronTypes is not touched. A caller who
	 * wants both sides in step must update that set as well.
	 */
	public void setPatronTypes(PatronTypes patronTypes) {
		this.patronTypes = patronTypes;
	}

	public String getPatronLocationName() {
		return this.patronLocationName;
	}

	public void setPatronLocationName(String patronLocationName) {
		this.patronLocationName = patronLocationName;
	}

	public String getPatronNameAbbrv() {
		return this.patronNameAbbrv;
	}

	public void setPatronNameAbbrv(String patronNameAbbrv) {
		this.patronNameAbbrv = patronNameAbbrv;
	}

	public String getDunsNum() {
		return this.dunsNum;
	}

	public void setDunsNum(String dunsNum) {
		this.dunsNum = dunsNum;
	}

	public String getCifNumber() {
		return this.cifNumber;
	}

	public void setCifNumber(String cifNumber) {
		this.cifNumber = cifNumber;
	}

	public String getAddress1() {
		return this.address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return this.address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getCityName() {
		return this.cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getStateProvinceCd() {
		return this.stateProvinceCd;
	}

	public void setStateProvinceCd(String stateProvinceCd) {
		this.stateProvinceCd = stateProvinceCd;
	}

	public String getOrigPostalCd() {
		return this.origPostalCd;
	}

	public void setOrigPostalCd(String origPostalCd) {
		this.origPostalCd = origPostalCd;
	}

	public String getPhoneNum() {
		return this.phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getPhoneNumExt() {
		return this.phoneNumExt;
	}

	public void setPhoneNumExt(String phoneNumExt) {
		this.phoneNumExt = phoneNumExt;
	}

	public String getFaxNum() {
		return this.faxNum;
	}

	public void setFaxNum(String faxNum) {
		this.faxNum = faxNum;
	}

	public String getAttention() {
		return this.attention;
	}

	public void setAttention(String attention) {
		this.attention = attention;
	}

	public Character getInterlineTrackingSetup() {
		return this.interlineTrackingSetup;
	}

	public void setInterlineTrackingSetup(Character interlineTrackingSetup) {
		this.interlineTrackingSetup = interlineTrackingSetup;
	}

	public String getRoadmark() {
		return this.roadmark;
	}

	public void setRoadmark(String roadmark) {
		this.roadmark = roadmark;
	}

	public String getSplc() {
		return this.splc;
	}

	public void setSplc(String splc) {
		this.splc = splc;
	}

	public String getFsac() {
		return this.fsac;
	}

	public void setFsac(String fsac) {
		this.fsac = fsac;
	}

	public String getSubLocationId() {
		return this.subLocationId;
	}

	public void setSubLocationId(String subLocationId) {
		this.subLocationId = subLocationId;
	}

	public Character getExcludeFromDemurrage() {
		return this.excludeFromDemurrage;
	}

	public void setExcludeFromDemurrage(Character excludeFromDemurrage) {
		this.excludeFromDemurrage = excludeFromDemurrage;
	}

	public Character getIncludePrivateInDemurrage() {
		return this.includePrivateInDemurrage;
	}

	public void setIncludePrivateInDemurrage(Character includePrivateInDemurrage) {
		this.includePrivateInDemurrage = includePrivateInDemurrage;
	}

	public String getDefaultLoadingDemurrage() {
		return this.defaultLoadingDemurrage;
	}

	public void setDefaultLoadingDemurrage(String defaultLoadingDemurrage) {
		this.defaultLoadingDemurrage = defaultLoadingDemurrage;
	}

	public String getDefaultUnloadingDemurrage() {
		return this.defaultUnloadingDemurrage;
	}

	public void setDefaultUnloadingDemurrage(String defaultUnloadingDemurrage) {
		this.defaultUnloadingDemurrage = defaultUnloadingDemurrage;
	}

	public Character getExcludeFromDetention() {
		return this.excludeFromDetention;
	}

	public void setExcludeFromDetention(Character excludeFromDetention) {
		this.excludeFromDetention = excludeFromDetention;
	}

	public Character getIncludePrivateInDetention() {
		return this.includePrivateInDetention;
	}

	public void setIncludePrivateInDetention(Character includePrivateInDetention) {
		this.includePrivateInDetention = includePrivateInDetention;
	}

	public String getDefaultLoadingDetention() {
		return this.defaultLoadingDetention;
	}

	public void setDefaultLoadingDetention(String defaultLoadingDetention) {
		this.defaultLoadingDetention = defaultLoadingDetention;
	}

	public String getDefaultUnloadingDetention() {
		return this.defaultUnloadingDetention;
	}

	public void setDefaultUnloadingDetention(String defaultUnloadingDetention) {
		this.defaultUnloadingDetention = defaultUnloadingDetention;
	}

	public String getDefaultReloadingDetention() {
		return this.defaultReloadingDetention;
	}

	public void setDefaultReloadingDetention(String defaultReloadingDetention) {
		this.defaultReloadingDetention = defaultReloadingDetention;
	}

	public Character getExcludeFromStorage() {
		return this.excludeFromStorage;
	}

	public void setExcludeFromStorage(Character excludeFromStorage) {
		this.excludeFromStorage = excludeFromStorage;
	}

	public Character getIncludePrivateInStorage() {
		return this.includePrivateInStorage;
	}

	public void setIncludePrivateInStorage(Character includePrivateInStorage) {
		this.includePrivateInStorage = includePrivateInStorage;
	}

	public String getDefaultLoadingStorage() {
		return this.defaultLoadingStorage;
	}

	public void setDefaultLoadingStorage(String defaultLoadingStorage) {
		this.defaultLoadingStorage = defaultLoadingStorage;
	}

	public String getDefaultUnloadingStorage() {
		return this.defaultUnloadingStorage;
	}

	public void setDefaultUnloadingStorage(String defaultUnloadingStorage) {
		this.defaultUnloadingStorage = defaultUnloadingStorage;
	}

	public String getModBy() {
		return this.modBy;
	}

	public void setModBy(String modBy) {
		this.modBy = modBy;
	}

	/**
	 * Returns the stored Date object itself. Because Date is mutable, changing the returned value
	 * changes this entity's timestamp.
	 */
	public Date getModDtm() {
		return this.modDtm;
	}

	public void setModDtm(Date modDtm) {
		this.modDtm = modDtm;
	}

	public String getComments() {
		return this.comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Character getStorageAutoGenerateInvoice() {
		return this.storageAutoGenerateInvoice;
	}

	public void setStorageAutoGenerateInvoice(
			Character storageAutoGenerateInvoice) {
		this.storageAutoGenerateInvoice = storageAutoGenerateInvoice;
	}

	/**
	 * Returns the live set, so adding or removing elements through it changes this location's
	 * collection directly.
	 */
	public Set getRwcs() {
		return this.rwcs;
	}

	/**
	 * Follows the same sharing rule as the constructor: the caller's set, including null, becomes
	 * this object's set.
	 */
	public void setRwcs(Set rwcs) {
		this.rwcs = rwcs;
	}
}
