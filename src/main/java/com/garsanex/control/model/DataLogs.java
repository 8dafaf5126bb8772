/*
 * Holds the bookkeeping for one data load: where the file came from, its category and name, and
 * when it was received, loaded and backed out. It also keeps free-text comments, six record
 * counters and seven sets of related entries. All state is plain fields read and written through
 * getters and setters, with no checks and no derived values. The constructors differ only in how
 * many of the sets they fill.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

public class DataLogs  implements Serializable {


     /**
      * Boxed, so it stays null under the no-argument constructor until a key is set; the
      * one-argument constructor leaves every other field at its default.
      */
     private Long dataLogId;
     private String dataSource;
     private String dataCategory;
     private String dataFilename;
     /**
      * The three timestamps are independent and nullable; nothing here orders them or checks that
      * loading comes after receipt.
      */
     private Timestamp dateReceived;
     private Timestamp dateLoaded;
     private Timestamp dateBackedOut;
     private String comments;
     /**
      * The six counters are primitive longs, so they read 0 rather than null until set. Nothing
      * here checks that the inserted, updated, deleted and error counts add up to records read or
      * records in file.
      */
     private long recordsInFile;
     private long recordsInserted;
     private long recordsUpdated;
     private long recordsDeleted;
     private long recordsRead;
     private long recordsInError;
     /**
      * Each related set starts as an empty HashSet with initial capacity 0, so getters on a
      * freshly built object return an empty set instead of null. The raw Set type accepts elements
      * of any type.
      */
     private Set train50s = new HashSet(0);
     private Set carhireEventses = new HashSet(0);
     private Set train28s = new HashSet(0);
     private Set train69s = new HashSet(0);
     private Set train29s = new HashSet(0);
     private Set carhireCycles = new HashSet(0);
     private Set train2s = new HashSet(0);

    public DataLogs() {
    }

	
    public DataLogs(Long dataLogId) {
        this.dataLogId = dataLogId;
    }
    /**
     * Stores the given sets by reference, replacing the empty defaults. carhireCycles, train29s
     * and train2s are not among its parameters and keep their empty defaults. A null argument
     * makes the matching getter return null.
     */
    public DataLogs(Long dataLogId, String dataSource, String dataCategory, String dataFilename, Timestamp dateReceived, Timestamp dateLoaded, Timestamp dateBackedOut, String comments, long recordsInFile, long recordsInserted, long recordsUpdated, long recordsDeleted, long recordsRead, long recordsInError, Set train50s, Set carhireEventses, Set train28s, Set train69s) {
       this.dataLogId = dataLogId;
       this.dataSource = dataSource;
       this.dataCategory = dataCategory;
       this.dataFilename = dataFilename;
       this.dateReceived = dateReceived;
       this.dateLoaded = dateLoaded;
       this.dateBackedOut = dateBackedOut;
       this.comments = comments;
       this.recordsInFile = recordsInFile;
       this.recordsInserted = recordsInserted;
       this.recordsUpdated = recordsUpdated;
       this.recordsDeleted = recordsDeleted;
       this.recordsRead = recordsRead;
       this.recordsInError = recordsInError;
       this.train50s = train50s;
       this.carhireEventses = carhireEventses;
       this.train28s = train28s;
       this.train69s = train69s;
    }
    /**
     * Same as the previous constructor plus carhireCycles; train29s and train2s still keep their
     * empty defaults.
     */
    public DataLogs(Long dataLogId, String dataSource, String dataCategory, String dataFilename, Timestamp dateReceived, Timestamp dateLoaded, Timestamp dateBackedOut, String comments, long recordsInFile, long recordsInserted, long recordsUpdated, long recordsDeleted, long recordsRead, long recordsInError, Set train50s, Set carhireEventses, Set train28s, Set train69s, Set carhireCycles) {
       this.dataLogId = dataLogId;
       this.dataSource = dataSource;
       this.dataCategory = dataCategory;
       this.dataFilename = dataFilename;
       this.dateReceived = dateReceived;
       this.dateLoaded = dateLoaded;
       this.dateBackedOut = dateBackedOut;
       this.comments = comments;
       this.recordsInFile = recordsInFile;
       this.recordsInserted = recordsInserted;
       this.recordsUpdated = recordsUpdated;
       this.recordsDeleted = recordsDeleted;
       this.recordsRead = recordsRead;
       this.recordsInError = recordsInError;
       this.train50s = train50s;
       this.carhireEventses = carhireEventses;
       this.train28s = train28s;
       this.train69s = train69s;
       this.carhireCycles = carhireCycles;
    }
   
   
    public Long getDataLogId() {
        return this.dataLogId;
    }
    
    public void setDataLogId(Long dataLogId) {
        this.dataLogId = dataLogId;
    }
    public String getDataSource() {
        return this.dataSource;
    }
    
    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }
    public String getDataCategory() {
        return this.dataCategory;
    }
    
    public void setDataCategory(String dataCategory) {
        this.dataCategory = dataCategory;
    }
    public String getDataFilename() {
        return this.dataFilename;
    }
    
    public void setDataFilename(String dataFilename) {
        this.dataFilename = dataFilename;
    }
    public Timestamp getDateReceived() {
        return this.dateReceived;
    }
    
    public void setDateReceived(Timestamp dateReceived) {
        this.dateReceived = dateReceived;
    }
    public Timestamp getDateLoaded() {
        return this.dateLoaded;
    }
    
    public void setDateLoaded(Timestamp dateLoaded) {
        this.dateLoaded = dateLoaded;
    }
    public Timestamp getDateBackedOut() {
        return this.dateBackedOut;
    }
    
    public void setDateBackedOut(Timestamp dateBackedOut) {
        this.dateBackedOut = dateBackedOut;
    }
    public String getComments() {
        return this.comments;
    }
    
    public void setComments(String comments) {
        this.comments = comments;
    }
    public long getRecordsInFile() {
        return this.recordsInFile;
    }
    
    public void setRecordsInFile(long recordsInFile) {
        this.recordsInFile = recordsInFile;
    }
    public long getRecordsInserted() {
        return this.recordsInserted;
    }
    
    public void setRecordsInserted(long recordsInserted) {
        this.recordsInserted = recordsInserted;
    }
    public long getRecordsUpdated() {
        return this.recordsUpdated;
    }
    
    public void setRecordsUpdated(long recordsUpdated) {
        this.recordsUpdated = recordsUpdated;
    }
    public long getRecordsDeleted() {
        return this.recordsDeleted;
    }
    
    public void setRecordsDeleted(long recordsDeleted) {
        this.recordsDeleted = recordsDeleted;
    }
    public long getRecordsRead() {
        return this.recordsRead;
    }
    
    public void setRecordsRead(long recordsRead) {
        this.recordsRead = recordsRead;
    }
    public long getRecordsInError() {
        return this.recordsInError;
    }
    
    public void setRecordsInError(long recordsInError) {
        this.recordsInError = recordsInError;
    }
    /**
     * Getters return the live set, so adding or removing elements through them changes this
     * object's contents.
     */
    public Set getTrain50s() {
        return this.train50s;
    }
    
    /**
     * Setters keep the caller's set itself, so later changes the caller makes to it show through
     * here. Passing null replaces the empty default.
     */
    public void setTrain50s(Set train50s) {
        this.train50s = train50s;
    }
    public Set getTrain2s() {
        return this.train2s;
    }
    
    public void setTrain2s(Set train2s) {
        this.train2s = train2s;
    }
    public Set getCarhireEventses() {
        return this.carhireEventses;
    }
    
    public void setCarhireEventses(Set carhireEventses) {
        this.carhireEventses = carhireEventses;
    }
    public Set getTrain28s() {
        return this.train28s;
    }
    
    public void setTrain28s(Set train28s) {
        this.train28s = train28s;
    }
    public Set getTrain69s() {
        return this.train69s;
    }
    
    public void setTrain69s(Set train69s) {
        this.train69s = train69s;
    }
    public Set getCarhireCycles() {
        return this.carhireCycles;
    }
    
    public void setCarhireCycles(Set carhireCycles) {
        this.carhireCycles = carhireCycles;
    }
    public Set getTrain29s() {
        return this.train29s;
    }
    
    public void setTrain29s(Set train29s) {
        this.train29s = train29s;
    }




}
