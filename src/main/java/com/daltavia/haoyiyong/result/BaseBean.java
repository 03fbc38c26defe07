/*
 * The fields each reply class here extends: a success flag and a msg text.
 */
package com.daltavia.haoyiyong.result;

public class BaseBean {
    public boolean success;
    public String msg;
}
