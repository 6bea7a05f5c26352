/*
 * Empty class with no members; it does not implement RequestService.Operation.
 */
package com.xw.datadroid.operation;

public class NoopOperation {
}
