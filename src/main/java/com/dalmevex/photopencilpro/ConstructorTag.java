package com.dalmevex.photopencilpro;

/**
 * Marks the package-private PropertyBuilder constructor that callers in this package use.
 */
final class ConstructorTag {
}
