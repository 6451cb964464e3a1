/*
 * Turns lines of standard input into raw records and passes each one to the base adapter's
 * mapping, which hands each resulting target object to sendOut for printing. main loads the XML
 * profile named by the first argument and builds the collector from its root element. startCollect
 * then runs collect on the calling thread until input ends. Each non-blank line becomes one
 * RawDataValue for the data source "target", filled from its whitespace-separated name=value pairs
 * before dataArrived maps it.
 */
package com.talrivex.inms.common.adapter.example;

import com.talrivex.inms.common.adapter.BaseAdapter;
import com.talrivex.inms.common.adapter.RawDataValue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * An example collector, configured from the profile whose path is its argument. collect reads
 * one record per line of standard input as name=value pairs, and sendOut prints each target
 * object that the package maps from a record.
 */
public class ExampleCollector extends BaseAdapter
{
    public ExampleCollector(Element xmlProfile) throws Exception
    {
        super(xmlProfile);
    }

    public void startCollect()
    {
        collect();
    }

    public void stopCollect()
    {
    }

    public void collect()
    {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        try
        {
            // The loop ends only at end of input, when readLine returns null.
            for(String line = in.readLine(); null != line; line = in.readLine())
            {
                // A blank line would split into one empty pair with no '=', so it is skipped
                // before a record is generated.
                if(line.trim().isEmpty())
                    continue;
                RawDataValue value = generateRawDataValue("target");
                try
                {
                    // Each pair is split at its first '=', so "a=b=c" gives name "a" and value
                    // "b=c". A pair without '=' gives idx -1, and substring(0, -1) throws, which
                    // the catch below turns into a refused record.
                    for(String pair : line.trim().split("\\s+"))
                    {
                        int idx = pair.indexOf('=');
                        value.put(pair.substring(0, idx), pair.substring(idx + 1));
                    }
                    // Any RuntimeException from splitting, put or dataArrived refuses only this
                    // line, and reading continues with the next one.
                    dataArrived(value);
                }
                catch(RuntimeException re)
                {
                    System.err.println("record refused: " + re);
                }
            }
        }
        catch(IOException ioe)
        {
            // A read failure ends collection, and startCollect returns.
            System.err.println("cannot read standard input: " + ioe.getMessage());
        }
    }

    /**
     * Prints the target's own toString, which for TargetBean holds every field on one line.
     */
    public void sendOut(String targetName, Object target)
    {
        System.out.println(targetName + ": " + target);
    }

    public static void main(String[] args) throws Exception
    {
        Element profile = new SAXBuilder().build(new File(args[0])).getRootElement();
        new ExampleCollector(profile).startCollect();
    }
}
