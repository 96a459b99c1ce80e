// Stand-in for NoHttp's RequestMethod (com.yanzhenjie.nohttp): the only method the app uses.
package com.yanzhenjie.nohttp;

/**
 * Only POST exists in this stub, while NoHttp's own enum also has GET, PUT, DELETE, HEAD and other
 * methods.
 */
public enum RequestMethod { POST }
