// Stand-in for Android-Download-Manager-Pro (project fork): thrown when a task for the same business
// item is added twice (com.golshadi.majid.report.exceptions.TaskAlreadyExistException).
package com.golshadi.majid.report.exceptions;

public class TaskAlreadyExistException extends Exception {
    public TaskAlreadyExistException(String message) {
        super(message);
    }
}
