/*
 * Mutable Gson target; fields missing from the JSON keep their defaults, 0 and null.
 */
package com.ly.camera.beautifulher.api;

/**
 * The common answer of the app's server: {"code":200,"message":"...","data":...}.
 */
public class MTCommonResult<T> {
    public int code;
    public String message;
    public T data;
}
