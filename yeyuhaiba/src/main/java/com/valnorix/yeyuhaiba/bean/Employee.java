package com.valnorix.yeyuhaiba.bean;

/**
 * A venue employee (the response of getEmployee).
 */
public class Employee {
}
