package com.zalvavik.transport.comments;

public class HtmlUtils {
		
	/**
	 * Wrapps input string for HTML by adding header and some closure.
	 */
	 public static String wrapForHtml(String source) {
		 // Passes an empty prefix, so the library file names appear in the page without any path
		 // in front of them.
		 return wrapForHtml(source, "");
	 }
	
	 /**
	  * libsSource is put directly before each library file name, so it must end with a separator
	  * when it names a folder.
	  */
	 public static String wrapForHtml(String source, String libsSource) {
		 StringBuilder htmlData = new StringBuilder();
		 // Math.random() returns a value in [0, 1), so the test below is true on about one call in
		 // ten.
		 double prob = 0.1; //probability of adding the canvas scripts
		 boolean probFired;
		 if (Math.random() < prob) { probFired = true; } else { probFired = false; }
		 // The optional block sits inside the head, before the jqmath stylesheet and scripts, so
		 // it appears only when probFired is true.
		 htmlData.append("<html><head>" + 
		 		"<meta name=\"viewport\" content=\"width=device-width\" />" +
		 		"<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />" + 
		 		(probFired ? "" + 
		 				"<link rel=\"stylesheet\" type=\"text/css\" href=\"css/main.css\">\n" +
		 			    "    <script src=\"js/libs/jquery.js\"></script>   \n" +
		 			    "    <script src=\"js/libs/random.js\"></script>   \n" +
		 			    "    <script src=\"js/graphics.js\"></script>  \n" +
		 			    "    <script src=\"js/main.js\"></script>    " + 			    
		 			    "" : "") + 
		 			    "<link rel=\"stylesheet\" href=\"" + libsSource + "jqmath-0.4.0.css\">" + 
			 			"<script src=\"" + libsSource + "jquery-1.4.3.min.js\"></script>" + 
			 			"<script src=\"" + libsSource + "jqmath-0.4.0.js\" charset=\"utf-8\"></script>" + 
			 			"<script src=\"" + libsSource + "jqmath-etc-0.4.0.min.js\"></script>" + 
			 			"<style type=\"text/css\">\n" +	 			
			 			"mtd, .fm-mtd  {\n" +
			 			"    text-align:left;\n" +
		 			    "}\n" + 
			 			"</style></head>" +
		 			     "<body>");
		 // The caller's markup is appended as is, between the opening body tag and the footer.
		 htmlData.append(source);
		 // Uses the same flag as the head, so the 256 by 256 canvas appears only on pages that
		 // also loaded the extra scripts.
		 if (probFired) { 
	     htmlData.append("<center><canvas width=\"256\" height=\"256\" id=\"canvas\"></canvas></center>");
		 }
		 
		 // The footer must come before the closing tags, because printCopyRight only appends and
		 // does not close the body.
		 printCopyRight(htmlData);
		 htmlData.append("</body></html>");
		 return htmlData.toString();
	 }

	/**
	 * Generates two-side table entry.
	 * @param big font size 4
	 * @param small font size 1
	 */
	public static String generateTwofoldTableCell(String big, String small, boolean greenColor) {
		// With greenColor true the cell opens as td with bgcolor #99CC66; otherwise it is a plain
		// td. The big value goes into a header cell spanning two rows at font size 4, and the
		// small one into the third row at font size 1.
		String color = "";
		if (greenColor) {
			color = " bgcolor=\"#99CC66\"";
		}
		return "<td" + color + ">\n" + 
	    		"<table border=\"0\">\n" +
	    		" <tr><td></td> <th rowspan=\"2\"><font size=\"" + 4 + "\">" + big + "</font></th></tr>\n" +
	    		" <tr><td></td></tr> \n" +
	    		" <tr><td><font size=\"" + 1 + "\">" + small + "</font></td></tr> \n" +
	    		"</table>\n" + 
	    		"\n" + 
	    		"</td>";
	}

	/**
	 * Same layout as the three-argument version, but cTop fills the top-left cell beside the big
	 * value and dBottom goes into the bottom row.
	 */
	public static String generateTwofoldTableCell(String big, String cTop, String dBottom, boolean greenColor) {
		String color = "";
		if (greenColor) {
			color = " bgcolor=\"#99CC66\"";
		}
		return "<td" + color + ">\n" +
			    		"<table border=\"0\">\n" +
			    		" <tr><td><font size=\"" + 1+ "\">" + cTop + "</font></td> <th rowspan=\"2\"><font size=\"" + 4 + "\">" + big + "</font></th></tr>\n" +
			    		" <tr><td></td></tr> \n" + 
			    		" <tr><td><font size=\"" + 1 + "\">" + dBottom + "</font></td></tr> \n" +
			    		"</table>\n" + 
			    		"\n" + 
			    		"</td>";
	}

	/**
	 * Generates cell with three cells: very small top, very small bottom and large one in the middle.
	 * @param color html-like color specification, e.g. " bgcolor=\"#99CC66\"" or "" - default color
	 */
	public static String generateTwofoldTableCell(String big, String cTop, String dBottom, String color) {
		// color is inserted right after "<td" without any added space, so a non-empty value must
		// begin with a space, as in the documented example.
		return "<td" + color + ">\n" +
		    		"<table border=\"0\">\n" +
		    		" <tr><td><font size=\"" + 1+ "\">" + cTop + "</font></td> <th rowspan=\"2\"><font size=\"" + 4 + "\">" + big + "</font></th></tr>\n" +
		    		" <tr><td></td></tr> \n" + 
		    		" <tr><td><font size=\"" + 1 + "\">" + dBottom + "</font></td></tr> \n" +
		    		"</table>\n" + 
		    		"\n" + 
		    		"</td>";
	}
	
	/**
	 * Appends to the caller's builder and returns nothing, so the footer lands wherever the
	 * builder currently ends.
	 */
	public static void printCopyRight(StringBuilder htmlData) {
		htmlData.append("<hr/> <font size=\"1\"><a rel=\"license\" href=\"http://creativecommons.org/licenses/by-nc-sa/3.0/deed.en_US\">" + 
                "<img alt=\"Creative Commons License\" style=\"border-width:0\" src=\"88x31.png\" /></a><br />" + 
                "<span xmlns:dct=\"http://purl.org/dc/terms/\" href=\"http://purl.org/dc/dcmitype/" + "Text" + "\" property=\"dct:title\" " +
                "rel=\"dct:type\">The text of solution</span> by <span xmlns:cc=\"http://creativecommons.org/ns#\" property=\"cc:attributionName\">" + 
                "Operational Research Commented" + "</span> is licensed under a <a rel=\"license\" href=\"http://creativecommons.org/licenses/by-nc-sa/3.0/deed.en_US\">" +
                "Creative Commons Attribution-NonCommercial-ShareAlike 3.0 Unported License</a></font>." + "" +
                "<font size =\"1\" color = blue>" +
                "<p>Copyright (c) 2013 Sample Authors.\nAll rights reserved.</p>" +
                "</font>"
                );
	}
}
