/*
 * Regenerates screen-size variants of an Android dimension resource by reading values/dimens.xml
 * line by line and building one buffer per qualifier directory. Lines with a closing dimen tag
 * have their number scaled for sw480, sw600 and sw720 and are copied unchanged for sw800 and w820.
 * All other lines are copied verbatim to every buffer. gen prints four buffers, then passes all
 * five to writeFile; main only calls gen.
 */
package com.lorretra.guide.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DecimalFormat;

public class DimenTool {
    /**
     * This path is relative to the working directory, so the tool must be run from the project
     * root.
     */
    private static final String PROJECT_PATH = "./app/src/main/res/";

    public static void gen() {

        File f = new File(PROJECT_PATH + "values/dimens.xml");

        StringBuilder sb480 = new StringBuilder();
        StringBuilder sb600 = new StringBuilder();
        StringBuilder sb720 = new StringBuilder();
        StringBuilder sb800 = new StringBuilder();

        StringBuilder widthsb820 = new StringBuilder();


        BufferedReader br = null;
        try {
            System.out.println("生成不同分辨率：");
            br = new BufferedReader(new FileReader(f));
            String line = null;
            while ((line = br.readLine()) != null) {
                if (line.contains("</dimen>")) {
                    // For `<dimen name="x">12dp</dimen>`, start is `<dimen name="x">`, end is
                    // `dp</dimen>` and center is "12". This assumes one dimen per line and a
                    // two-character unit.
                    String start = line.substring(0, line.indexOf(">") + 1);
                    String end = line.substring(line.lastIndexOf("<") - 2);
                    String center = line.substring(line.indexOf(">") + 1, line.indexOf("</dimen>") - 2);
                    // The text left after dropping the two unit characters must parse as a float.
                    float dimen = Float.valueOf(center);
                    // The "0.0" pattern keeps one decimal. With 12, sw480 gives 8.0 (12 ×
                    // 0.66666666 ≈ 7.99999992), sw600 gives 9.0 and sw720 gives 10.8.
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");

                    // sw480生成
                    sb480.append(start).append(decimalFormat.format(dimen * 0.66666666)).append(end).append("\n");
                    // sw600生成
                    sb600.append(start).append(decimalFormat.format(0.75 * dimen)).append(end).append("\n");
                    // sw720生成
                    sb720.append(start).append(decimalFormat.format(dimen * 0.9)).append(end).append("\n");
                    // sw800生成
                    sb800.append(line).append("\n");
                    // w820生成
                    widthsb820.append(line).append("\n");
                } else {
                    // The XML header, the resources tags and any comments reach every variant.
                    sb480.append(line).append("\n");
                    sb600.append(line).append("\n");
                    sb720.append(line).append("\n");
                    sb800.append(line).append("\n");
                    widthsb820.append(line).append("\n");

                }
            }
            br.close();

            System.out.println("<!--  s300 -->");

            System.out.println("<!--  sw480 -->");
            System.out.println(sb480);

            System.out.println("<!--  sw600 -->");
            System.out.println(sb600);

            System.out.println("<!--  sw720 -->");
            System.out.println(sb720);

            System.out.println("<!--  sw800 -->");
            System.out.println(sb800);

            // Writing starts only after the whole source has been read, so an error while reading
            // leaves all five files untouched.
            writeFile(PROJECT_PATH + "values-sw480dp/dimens.xml", sb480.toString());
            writeFile(PROJECT_PATH + "values-sw600dp/dimens.xml", sb600.toString());
            writeFile(PROJECT_PATH + "values-sw720dp/dimens.xml", sb720.toString());
            writeFile(PROJECT_PATH + "values-sw800dp/dimens.xml", sb800.toString());
            writeFile(PROJECT_PATH + "values-w820dp/dimens.xml", widthsb820.toString());

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                    br = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * FileWriter creates or overwrites the file. If the parent directory is missing, the
     * IOException is printed and writer stays null. println adds one more newline after content.
     */
    public static void writeFile(String path, String content) {
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new BufferedWriter(new FileWriter(path)));
            writer.println(content);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (writer != null) {
            writer.close();
        }
    }

    public static void main(String[] args) {
        gen();
    }
}
