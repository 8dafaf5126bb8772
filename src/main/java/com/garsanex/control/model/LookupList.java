/*
 * Represents one entry of a named code list: listName groups entries, listCode identifies an entry
 * within its list, and a description, sort order and enabled marker carry display data. Identity
 * is the pair listName and listCode, so two entries with the same pair but different descriptions
 * or sort orders are equal and hash alike. toString prints every field by reflection.
 */
package com.garsanex.control.model;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class LookupList implements Serializable{
    private String listName;
    private String listCode;
    private String listCodeDescription;
    private Integer uiSortOrder;
    private String uiEnabled;

    public LookupList() {
    }

    public LookupList(String listName, String listCode, String listCodeDescription, Integer uiSortOrder, String uiEnabled) {
        this.listName = listName;
        this.listCode = listCode;
        this.listCodeDescription = listCodeDescription;
        this.uiSortOrder = uiSortOrder;
        this.uiEnabled = uiEnabled;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public String getListCode() {
        return listCode;
    }

    public void setListCode(String listCode) {
        this.listCode = listCode;
    }

    public String getListCodeDescription() {
        return listCodeDescription;
    }

    public void setListCodeDescription(String listCodeDescription) {
        this.listCodeDescription = listCodeDescription;
    }

    public Integer getUiSortOrder() {
        return uiSortOrder;
    }

    public void setUiSortOrder(Integer uiSortOrder) {
        this.uiSortOrder = uiSortOrder;
    }

    public String getUiEnabled() {
        return uiEnabled;
    }

    public void setUiEnabled(String uiEnabled) {
        this.uiEnabled = uiEnabled;
    }

    /**
     * Compares list name and list code using Apache EqualsBuilder.
     *
     * @param obj
     * @return boolean true if equal or false is not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Requires the exact same class, so a subclass entry never equals a LookupList with the
        // same name and code.
        if ((obj == null) || (obj.getClass() != this.getClass()))
            return false;

        LookupList other = (LookupList) obj;
        // Two null names, or two null codes, count as equal here; the description, uiSortOrder and
        // uiEnabled are not compared.
        return new EqualsBuilder()
                .append(this.listName, other.listName)
                .append(this.listCode, other.listCode)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same two fields, in the same order, as equals so that equal entries hash alike;
        // the default builder seeds 17 and multiplies by 37.
        return new HashCodeBuilder()
                .append(this.listName)
                .append(this.listCode)
                .toHashCode();
    }

    public String toString() {
        // Reads every field by reflection and prints one per line, so any field added later
        // appears without changes to this method.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
}
