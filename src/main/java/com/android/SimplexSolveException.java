/*
 * Unchecked exception for a failed simplex solve whose message records the inputs: the objective
 * function, then each restriction on its own line, then the underlying exception's full stack
 * trace wrapped in double brackets.
 */
package com.android;

import com.zalvavik.simplex.math.restr.ObjFunction;
import com.zalvavik.simplex.math.restr.Restriction;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public class SimplexSolveException extends RuntimeException{
	/**
	 * A null objective or null list prints a placeholder instead of failing, but e must be
	 * non-null because its stack trace is always printed.
	 */
	public static String generateExceptionMessage(ObjFunction of,List<Restriction> restrictionList, Exception e){
		StringBuilder sb=new StringBuilder();
		sb.append(of!=null ? of.toString():"null");
		sb.append('\n');
		if(restrictionList==null)sb.append("Reslist null");
		else {
			for(Restriction r: restrictionList){
				sb.append(r.toString());
				sb.append('\n');
			}
		}
		StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        sb.append("Base exception: [[").append(sw.toString()).append("]]");
        return sb.toString();
	}
	
	public SimplexSolveException(ObjFunction of,List<Restriction> restrictionList, Exception e){
		super(SimplexSolveException.generateExceptionMessage(of, restrictionList, e));
	}
}
