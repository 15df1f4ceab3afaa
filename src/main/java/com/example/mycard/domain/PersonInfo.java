/*
 * Holds one person record (name, id, story, end) and parses an XML stream of person elements into
 * such records. parse walks the pull-parser events and builds a PersonInfo for each person start
 * tag. It returns nothing and publishes the collected list in Constants.LIST instead.
 */
package com.example.mycard.domain;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析XML
 *
 */
public class PersonInfo {

    public static final String NODE_PERSON = "person";
    private String name;
    private int id;
    private String story;
    private String end;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;

    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public static void parse(InputStream in) {
        List<PersonInfo> list = new ArrayList<PersonInfo>();
        XmlPullParser parser = Xml.newPullParser();
        PersonInfo person = null;
        try {
            parser.setInput(in, "utf-8");
            int eventType = parser.getEventType();
            //当没到文档末尾的时候 会一直往下走
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for non-tag events such as text, but it is only dereferenced in
                // the START_TAG case.
                String name = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (name.equalsIgnoreCase(NODE_PERSON)) {
                            person = new PersonInfo();
                            //下面对PersonInfo进行赋值
                            person.setName(parser.getAttributeValue(0));
                            person.setId(Integer.parseInt(parser.getAttributeValue(1)));
                            person.setStory(parser.getAttributeValue(2));
                            person.setEnd(parser.getAttributeValue(3));
                            list.add(person);
                        }
                        break;
    
                    default:
                        break;
                }
                //继续下面的遍历
                eventType = parser.next();
            }
            
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Because this runs in finally, Constants.LIST still receives the persons read before
            // any parse or I/O error. The stream is closed afterwards.
            Constants.LIST = list;
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
