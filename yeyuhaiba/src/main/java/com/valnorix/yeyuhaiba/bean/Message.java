/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.valnorix.yeyuhaiba.bean;

public class Message {
}
