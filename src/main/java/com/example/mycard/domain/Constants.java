/*
 * Global static holders shared across the app; PersonInfo.parse fills LIST.
 */
package com.example.mycard.domain;

import java.util.List;

/**
 * 常量类，用于存放某些常量
 */
public class Constants {

    public static Book BOOK;
    public static List<PersonInfo> LIST;
    public static int count = 0;
}
