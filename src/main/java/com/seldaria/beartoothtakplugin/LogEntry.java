/*
 * Holds one log record as a mutable bean. Same-package code or the setters fill the fields, and
 * readers get them back through the LogEvent getters. Nothing is validated or copied, so each
 * getter returns exactly what was last stored: null for an unset reference and 0 for an unset
 * timestamp. The empty interfaces at the end only give the field types a declaration.
 */
package com.seldaria.beartoothtakplugin;

public class LogEntry implements LogEvent {

    long timestamp;
    EntryType type;
    String name;
    EntryHandler handler;
    Throwable throwable;
    String message;
    Object[] args;
	String label;
	EntryData data;

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public EntryType getType() {
        return this.type;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public EntryHandler getHandler() {
        return this.handler;
    }

    @Override
    public Throwable getThrowable() {
        return this.throwable;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public Object[] getArgs() {
        return args;
    }

	/**
	 * Not part of LogEvent, so code holding only the interface type cannot reach the data without
	 * a LogEntry reference.
	 */
	public EntryData getData() {
		return data;
	}

	/**
	 * Keeps the caller's array itself, so later changes to its elements show through getArgs.
	 */
	public void setArgs(Object[] args) {
        this.args = args;
    }

    public void setType(EntryType type) {
        this.type = type;
    }

	public void setData(EntryData data) {
		this.data = data;
	}

    public void setName(String name) {
        this.name = name;
    }

    public void setHandler(EntryHandler handler) {
        this.handler = handler;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}

/** The smallest declarations of the types LogEntry names; no served library holds them. */
interface LogEvent {
    long getTimestamp();
    EntryType getType();
    String getName();
    EntryHandler getHandler();
    Throwable getThrowable();
    String getMessage();
    String getLabel();
    Object[] getArgs();
}
interface EntryType {}
interface EntryHandler {}
interface EntryData {}
