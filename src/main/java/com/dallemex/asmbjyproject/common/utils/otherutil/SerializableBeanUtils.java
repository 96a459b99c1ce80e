/*
 * Converts objects to and from bytes with Java object serialization. Both methods swallow failures
 * instead of throwing: toByteArray returns null, and getObject returns a new plain Object.
 */
package com.dallemex.asmbjyproject.common.utils.otherutil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializableBeanUtils {

    /**
     * 序列化对象
     */
    public static byte[] toByteArray(Object object) {
        byte[] bytearray = null;
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oops = null;
        try {
            baos = new ByteArrayOutputStream();
            oops = new ObjectOutputStream(baos);
            oops.writeObject(object);
            bytearray = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (oops != null) {
                    oops.close();
                }
            } catch (Exception e) {
            }
        }
        return bytearray;
    }

    /**
     * 反序列化对象
     */
    public static Object getObject(byte[] bytearray) {
        Object object = new Object();
        if (bytearray != null && bytearray.length > 0) {
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(bytearray);
                ois = new ObjectInputStream(bais);
                object = ois.readObject();
            } catch (Exception e) {
            } finally {
                try {
                    if (bais != null) {
                        bais.close();
                    }
                    if (ois != null) {
                        ois.close();
                    }
                } catch (Exception e) {
                }
            }
        }
        return object;
    }

}
