package com.obrizo.t6app.network;

/**
 * Envelope of the server's replies: code 0 is success, 401 an expired login, any other code an
 * error described by msg. data holds the payload, typed by the ApiService method.
 */
public class BaseResponse<T> {

    public int code;
    public String msg;
    public T data;
}
