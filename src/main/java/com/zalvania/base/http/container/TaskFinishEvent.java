package com.zalvania.base.http.container;

/**
 * Posted on the EventBus when an OrderlyHttpContainer has run its last task.
 */
public class TaskFinishEvent {
}
