/*
 * Saves and reads a short string in a private file in the app's storage, and tells whether such a
 * file exists. Each method opens and closes its own stream, and errors are only printed, never
 * passed to the caller.
 */
package com.drasatia.bircathamazon;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class SaveAndLoadUserPreference {

    /**
     * MODE_PRIVATE replaces any earlier content, so the file holds only the last keyword written.
     * The bytes use the platform's default charset.
     */
    public void save(String filename , String keyword , Context context)
    {
        FileOutputStream outputStream = null;

        try {
            outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
            outputStream.write(keyword.getBytes());

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Returns the lines joined with no line breaks between them. A missing or unreadable file
     * gives whatever was read before the error, which is "" when the file is missing.
     */
    public String load(String filename  , Context context)
    {
        StringBuilder buffer =  new StringBuilder();

        FileInputStream inputstreame = null;

        try {
            inputstreame = context.openFileInput(filename);
            InputStreamReader inputStreamReader = new InputStreamReader(inputstreame);
            BufferedReader bufferedreader = new BufferedReader(inputStreamReader);
            String strLine;

            while ((strLine = bufferedreader.readLine()) != null)
            {
                buffer.append(strLine);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputstreame != null) {
                try {
                    inputstreame.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return buffer.toString();
    }

    /**
     * getFileStreamPath points to the same folder that openFileOutput and openFileInput use, so
     * this matches what save wrote.
     */
    public boolean fileExists(Context context , String filename)
    {
        File file = context.getFileStreamPath(filename);
        if (file == null || !file.exists())
        {
            return false;
        }else
        {
            return true;
        }
    }

}
