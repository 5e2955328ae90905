/*
 * Unchecked exception for a failed transport solve whose message is the table's text followed by
 * the underlying stack trace in double brackets; both arguments must be non-null.
 */
package com.android;

import com.zalvavik.transport.potentials.TransportTable;

import java.io.PrintWriter;
import java.io.StringWriter;

public class TransSolveException extends RuntimeException {
	private static String formException(Exception e, TransportTable tt){
		StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        return tt.toString()+"\n"+"Base exception: [[" + sw.toString() + "]]";
	}
	
	public TransSolveException(TransportTable tt, Exception e){
		super(formException(e, tt));
	}

}
