package com.dalmevex.photopencilpro;

/**
 * Process-wide switches read by PropertyBuilder. controlFlag stays 0 unless something sets it.
 */
final class Service {
    static int controlFlag = 0;
}
