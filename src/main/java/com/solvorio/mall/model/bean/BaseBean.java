package com.solvorio.mall.model.bean;

import java.io.Serializable;

/**
 * Envelope of every server answer: a result code, a message and the data. Code 200 is success;
 * any other code is a failure whose msg says why.
 */
public class BaseBean<T> implements Serializable {

    public int code;
    public String msg;
    /**
     * May be null even when the code is 200; callers check it.
     */
    public T data;

    public boolean isSuccess() {
        // Only exactly 200 counts as success.
        return code == 200;
    }

    public T getData() {
        return data;
    }
}
