package com.galladex.hzims.operational.report.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 月报对象与字节数组互转（Java 序列化），用于月报结果落库
 */
public class ObjectHelper {

    /**
     * 对象转字节数组
     * @param obj 可序列化对象
     * @return 字节数组
     * @throws IOException 序列化失败
     */
    public static byte[] obj2byte(Object obj) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The object stream is closed before toByteArray so its buffered block data reaches bos;
        // reading bos inside the try could return incomplete bytes.
        try (ObjectOutputStream oos = new ObjectOutputStream(bos)) {
            oos.writeObject(obj);
        }
        return bos.toByteArray();
    }

    /**
     * 字节数组转对象
     * @param bytes 字节数组
     * @return 对象，字节数组为空时返回 null
     * @throws IOException 反序列化失败
     * @throws ClassNotFoundException 类不存在
     */
    public static Object byte2obj(byte[] bytes) throws IOException, ClassNotFoundException {
        // Null and zero-length input both return null instead of failing on a missing stream
        // header.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return ois.readObject();
        }
    }
}
