package com.garsanex.control.util;

import com.railinc.util.StringUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/*
 * Utility class, appends train messages to daily files.
 *
 */
public class Train2ToFile {

    private static final String FILE_EXTENSION = ".txt";
    private static final String FLAT_FILE_TO_FOLDER = "TrainMsg";
    private static Logger log = Logger.getLogger(Train2ToFile.class);
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyMMddHHmm");

    /*
     * Adding message to the file using buffered writer
     *
     * @param msg
     *            - msg tring to append
     * @param msgFileName
     *            - prefix of the file name
     *
     * @return boolean - true if file is written other wise false
     */
    public static boolean appendMsgToFile(String msg, String msgFileName) {
        Date today = new Date();
        // This is a relative path, resolved against the process working directory.
        File f = new File(FLAT_FILE_TO_FOLDER);
        boolean fodlerCreated = false;
        // creating folder if folder does not exist
        if (!f.exists()) {
            // If mkdir fails, the FileWriter below throws IOException and the method returns
            // false.
            fodlerCreated = f.mkdir();
        } else {
            fodlerCreated = true;
        }
        // generating file name for today
        String fileName = getMsgFileName(msgFileName, today);
        Writer output = null;
        try {
            File file = new File(FLAT_FILE_TO_FOLDER + File.separator + fileName);
            // Append mode means every call on the same day adds one line to the same file.
            output = new BufferedWriter(new FileWriter(file, true));
            output.write(msg + "\n");
            output.close();
            return true;
        } catch (IOException ioe) {
            log.error("Failed while writing to the file :" + fileName + "Message :" + msg);
            if (output != null) {
                try {
                    output.close();
                } catch (IOException closeEx) {
                    log.error("Failed while closing the file :" + fileName);
                }
            }
            return false;
        }
    }

    /*
     * Creates File message file name for todays date..
     *
     * @param msgFileName
     *
     * @return String - file name for today
     */
    public static String getMsgFileName(String msgFileName, Date today) {
        // adding all the values without any seperator
        // if value having to digits no need of 0
        // ons digit number then we need to prefix 0 to the number so that
        // file name is correct
        return new StringBuilder().append(msgFileName).append(StringUtil.leftPad(today.getDate()+ "", '0', 2)).append(
            StringUtil.leftPad(today.getMonth() + 1 + "", '0', 2)).append((today.getYear() + 1900 + "").substring(2,4))
            .append(FILE_EXTENSION).toString();
    }

}
