// Stand-in for XUpdate's UpdateError: the error an update check reports to OnUpdateFailureListener.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
}
