/*
 * Renders a transportation problem and the steps of its solution as HTML tables and as formula
 * text set between $ or $$ delimiters, all appended to one shared StringBuilder that getHtmlData
 * turns into a string. The public display methods each write one complete table from arrays the
 * solver passes in. The protected helpers write short formula fragments for subclasses to place
 * inside their own sentences. Output appears in call order and is never cleared, so callers must
 * invoke the methods in the order the text should read. Throughout, Integer.MIN_VALUE in a cell is
 * written as an empty or blank cell, and Integer.MAX_VALUE in a cell, supply or demand makes the
 * matching cells grey or blank.
 */
package com.zalvavik.transport.comments;

import com.zalvavik.transport.potentials.DelColRow;
import com.zalvavik.transport.potentials.TransportTable;
import com.zalvavik.transport.potentials.Utils;

import java.util.List;

/**
 * The labels come from localizeSupply, localizeDemand, localizeTable and localizeDiff, which this
 * class calls but does not define, so the wording is supplied from outside it.
 */
public abstract class DefTransCommentsGenerator implements TransportSolveEventListener
{
  /**
   * Every method appends to this buffer and nothing resets it, so one instance collects the whole
   * output of a run.
   */
  protected final StringBuilder htmlData = new StringBuilder();
  
  /**
   * Lays out a header row of b labels plus a supply label, then one row per supplier holding its
   * costs and its supply amount, then a demand row. With 2 suppliers and 3 consumers the header
   * has 5 cells (corner, b_1..b_3, supply) and each later row also has 5.
   */
  public void displayInitialTable(TransportTable table)
  {
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">\n" + "<tr>\n" + "<td></td>");
    // The label loops count from 1 to print 1-based names, while the data loops count from 0 to
    // index the arrays, so both cover the same columns.
    for (int j = 1; j <= table.getB().length; j++)
    {
      this.htmlData.append("<td><b>$b_").append(j).append("$</b></td>");
    }
    this.htmlData.append("<td>").append(localizeSupply()).append("</td></tr>");
    for (int i = 1; i <= table.getA().length; i++)
    {
      this.htmlData.append("<tr><td><b>$a_").append(i).append("$</b></td>");
      for (int j = 0; j < table.getB().length; j++)
      {
        this.htmlData.append("<td>");
        // A cost of Integer.MIN_VALUE is shown as a single space instead of a number.
        if (table.getC()[(i - 1)][j] != Integer.MIN_VALUE) {
          this.htmlData.append(table.getC()[(i - 1)][j]);
        } else {
          this.htmlData.append(' ');
        }
        this.htmlData.append("</td>");
      }
      this.htmlData.append("<td><b>").append(table.getA()[(i - 1)]).append("</b></td></tr>");
    }
    this.htmlData.append("<tr><td>").append(localizeDemand()).append("</td>");
    for (int j : table.getB()) {
      this.htmlData.append("<td><b>").append(j).append("</b></td>");
    }
    this.htmlData.append("<td></td></tr></table>");
  }
  
  /**
   * Same frame as the initial table, but costs come from the arrays passed in, and the cells named
   * by minI and minJ are marked red.
   */
  public void displayTableShowMin(int[][] table, int[] a, int[] b, int[] minI, int[] minJ)
  {
    this.htmlData.append("<br/>");
    this.htmlData.append("<center><b>").append(localizeTable()).append(" $C_{ij}$</b></center>");
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">\n" + "<tr>\n" + "<td></td>");
    for (int j = 1; j <= b.length; j++)
    {
      this.htmlData.append("<td><b>$b_").append(j).append("$</b></td>");
    }
    this.htmlData.append("<td>").append(localizeSupply()).append("</td></tr>");
    for (int i = 1; i <= a.length; i++)
    {
      this.htmlData.append("<tr><td><b>$a_").append(i).append("$</b></td>");
      for (int j = 0; j < b.length; j++)
      {
        String color = "";
        // The row test and the column test are independent, so every pairing is marked: minI {0,
        // 2} with minJ {1, 3} marks four cells, not two.
        if ((Utils.containsInArray(minI, i - 1)) && (Utils.containsInArray(minJ, j))) {
          color = "bgcolor=\"#C80000\"";
        }
        // An exhausted row or column, or a cost of Integer.MAX_VALUE, wins over the red mark: the
        // cell turns grey and blank and the chosen colour is dropped.
        if ((b[j] == Integer.MAX_VALUE) || (a[(i - 1)] == Integer.MAX_VALUE) || (table[(i - 1)][j] == Integer.MAX_VALUE))
        {
          this.htmlData.append("<td bgcolor=\"#C0C0C0\">");
          this.htmlData.append(' ');
        }
        else
        {
          this.htmlData.append("<td ").append(color).append('>');
          this.htmlData.append(table[(i - 1)][j]);
        }
        this.htmlData.append("</td>");
      }
      this.htmlData.append("<td><b>").append(a[(i - 1)]).append("</b></td></tr>");
    }
    this.htmlData.append("<tr><td>").append(localizeDemand()).append("</td>");
    for (int j : b) {
      this.htmlData.append("<td><b>").append(j).append("</b></td>");
    }
    this.htmlData.append("<td></td></tr></table>");
  }
  
  /**
   * Shows the current allocation X. Each cell's colour is chosen by a sequence of checks in which
   * each later match replaces the earlier one, so the order of the four checks sets the priority.
   */
  public void displaySolvingTable(int[][] table, int[][] c, int[] a, int[] b, int[] currI, int[] currJ, boolean isZeroSelection)
  {
    this.htmlData.append("<br/>");
    this.htmlData.append("<center><b>").append(localizeTable()).append(" $X_{ij}$</b></center>");
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">\n" + "<tr>\n" + "<td></td>");
    for (int j = 1; j <= b.length; j++)
    {
      this.htmlData.append("<td><b>$b_").append(j).append("$</b></td>");
    }
    this.htmlData.append("<td>").append(localizeSupply()).append("</td></tr>");
    for (int i = 1; i <= a.length; i++)
    {
      this.htmlData.append("<tr><td><b>$a_").append(i).append("$</b></td>");
      for (int j = 0; j < b.length; j++)
      {
        String color = "";
        // Grey marks a cell whose cost, column demand or row supply holds the Integer.MAX_VALUE
        // marker. It is the weakest colour and is overwritten by any later match.
        if ((c[(i - 1)][j] == Integer.MAX_VALUE) || (b[j] == Integer.MAX_VALUE) || (a[(i - 1)] == Integer.MAX_VALUE)) {
          color = "bgcolor=\"#C0C0C0\"";
        }
        // Green marks a cell with a real, nonzero allocation. Integer.MIN_VALUE means no
        // allocation, and zero is dealt with separately below.
        if ((table[(i - 1)][j] != Integer.MIN_VALUE) && (table[(i - 1)][j] != 0)) {
          color = "bgcolor=\"#99CC66\"";
        }
        // The current cell set by currI and currJ is shown in magenta, over grey or green.
        if ((Utils.containsInArray(currI, i - 1)) && (Utils.containsInArray(currJ, j))) {
          color = "bgcolor=\"#CC3399\"";
        }
        // A zero allocation is checked last, so it overrides every other colour, even the
        // current-cell mark. It is blue when isZeroSelection is set and green otherwise.
        if (table[(i - 1)][j] == 0) {
          if (isZeroSelection) {
            color = "bgcolor=\"#0033CC\"";
          } else {
            color = "bgcolor=\"#99CC66\"";
          }
        }
        this.htmlData.append("<td ").append(color).append('>');
        if (table[(i - 1)][j] != Integer.MIN_VALUE) {
          this.htmlData.append(table[(i - 1)][j]);
        } else {
          this.htmlData.append(' ');
        }
        this.htmlData.append("</td>");
      }
      this.htmlData.append("<td><b>");
      // A supply holding Integer.MAX_VALUE is printed as " - " instead of the raw number. The
      // demand row below does the same.
      if (a[(i - 1)] != Integer.MAX_VALUE) {
        this.htmlData.append(a[(i - 1)]);
      } else {
        this.htmlData.append(" - ");
      }
      this.htmlData.append("</b></td></tr>");
    }
    this.htmlData.append("<tr><td>").append(localizeDemand()).append("</td>");
    for (int j : b)
    {
      this.htmlData.append("<td><b>");
      if (j != Integer.MAX_VALUE) {
        this.htmlData.append(j);
      } else {
        this.htmlData.append(" - ");
      }
      this.htmlData.append("</b></td>");
    }
    this.htmlData.append("<td></td></tr></table>");
  }
  
  /**
   * Writes a fixed 2 by 2 symbolic template with no numbers, showing where X, c and d sit inside
   * each cell of the later potentials tables.
   */
  public void displayUVTableStub()
  {
    int sizeU = 2;
    int sizeV = 2;
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">");
    this.htmlData.append("<tr><td></td>");
    for (int i = 0; i < sizeV; i++) {
      this.htmlData.append("<td><font size=\"4\"><b>$V_{").append(i + 1).append("}$</b></font></td>");
    }
    this.htmlData.append("<td></td></tr>");
    for (int j = 0; j < sizeU; j++)
    {
      this.htmlData.append("<tr><td><font size=\"4\"><b>$U_{").append(j + 1).append("}$</b></font></td>");
      for (int i = 0; i < sizeV; i++) {
        // The indexes follow a string, so + joins them as text rather than adding them: for j = 0
        // and i = 1 this yields "X_{12}", not "X_{3}".
        this.htmlData.append(HtmlUtils.generateTwofoldTableCell("<font color=\"#707070\">$X_{" + (j + 1) + (i + 1) + "}$</font>", "$c_{" + (j + 1) + (i + 1) + "}$", "$d_{" + (j + 1) + (i + 1) + "}$", false));
      }
      this.htmlData.append("<td><font size=\"4\"><b>$a_{").append(j + 1).append("}$</b></font></td></tr>");
    }
    this.htmlData.append("<tr><td></td>");
    for (int i = 0; i < sizeV; i++) {
      this.htmlData.append("<td><font size=\"4\"><b>$b_{").append(i + 1).append("}$</b></font></td>");
    }
    this.htmlData.append("<td></td></tr></table>");
  }
  
  /**
   * Like displayUVTable, but it can also colour the cell at row maxX and column maxY. Here j walks
   * the rows over U and i walks the columns over V. The bottom and right edges print a and b
   * labels, not values.
   */
  public void displayUVTableMax(int[] U, int[] V, int[][] d, int[][] X, int[][] c, int maxX, int maxY)
  {
    int sizeU = U.length;
    int sizeV = V.length;
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">");
    this.htmlData.append("<tr><td></td>");
    for (int i = 0; i < sizeV; i++) {
      this.htmlData.append("<td><font size=\"2\"><b>$V_{").append(i + 1).append("} = ").append(V[i]).append("$</b></font></td>");
    }
    this.htmlData.append("<td></td></tr>");
    for (int j = 0; j < sizeU; j++)
    {
      this.htmlData.append("<tr><td><font size=\"2\"><b>$U_{").append(j + 1).append("} = ").append(U[j]).append("$</b></font></td>");
      for (int i = 0; i < sizeV; i++)
      {
        String color = "";
        if ((j == maxX) && (i == maxY)) {
          color = " bgcolor=\"#00CCCC\"";
        }
        // The cell label carries its value, e.g. j = 0, i = 2, c = 7 gives "$c_{13} = 7$".
        String cVal = "$c_{" + (j + 1) + (i + 1) + "} = " + c[j][i] + "$";
        String dVal = "$d_{" + (j + 1) + (i + 1) + "} = " + d[j][i] + "$";
        // Integer.MIN_VALUE in d means no estimate for that cell, so its d label is left empty.
        if (d[j][i] == Integer.MIN_VALUE) {
          dVal = "";
        }
        // A cell holding an allocation shows it in red through the boolean overload. The highlight
        // colour is used only in the other branch, so a maxX, maxY cell that holds an allocation
        // gets no highlight.
        if (X[j][i] != Integer.MIN_VALUE) {
          this.htmlData.append(HtmlUtils.generateTwofoldTableCell("<font color=\"red\">" + X[j][i] + "</font>", cVal, dVal, true));
        } else {
          // This call uses the overload that takes a colour string, which is empty for every cell
          // but the maxX, maxY one.
          this.htmlData.append(HtmlUtils.generateTwofoldTableCell("", cVal, dVal, color));
        }
      }
      this.htmlData.append("<td><font size=\"4\"><b>$a_{").append(j + 1).append("}$</b></font></td></tr>");
    }
    this.htmlData.append("<tr><td></td>");
    for (int i = 0; i < sizeV; i++) {
      this.htmlData.append("<td><font size=\"4\"><b>$b_{").append(i + 1).append("}$</b></font></td>");
    }
    this.htmlData.append("<td></td></tr></table>");
  }
  
  /**
   * Same layout as displayUVTable, but the d part of each cell is always empty, for the point
   * where potentials are known but estimates are not yet computed.
   */
  public void displayUVTableWithoutD(int[] U, int[] V, int[][] X, int[][] c)
  {
    int sizeU = U.length;
    int sizeV = V.length;
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">");
    this.htmlData.append("<tr><td></td>");
    for (int i = 0; i < sizeV; i++) {
      this.htmlData.append("<td><font size=\"2\"><b>$V_{").append(i + 1).append("} = ").append(V[i]).append("$</b></font></td>");
    }
    this.htmlData.append("<td></td></tr>");
    for (int j = 0; j < sizeU; j++)
    {
      this.htmlData.append("<tr><td><font size=\"2\"><b>$U_{").append(j + 1).append("} = ").append(U[j]).append("$</b></font></td>");
      for (int i = 0; i < sizeV; i++)
      {
        String cVal = "$c_{" + (j + 1) + (i + 1) + "} = " + c[j][i] + "$";
        String dVal = "";
        if (X[j][i] != Integer.MIN_VALUE) {
          this.htmlData.append(HtmlUtils.generateTwofoldTableCell("<font color=\"red\">" + X[j][i] + "</font>", cVal, dVal, true));
        } else {
          this.htmlData.append(HtmlUtils.generateTwofoldTableCell("", cVal, dVal, false));
        }
      }
      this.htmlData.append("<td><font size=\"4\"><b>$a_{").append(j + 1).append("}$</b></font></td></tr>");
    }
    this.htmlData.append("<tr><td></td>");
    for (int i = 0; i < sizeV; i++) {
      this.htmlData.append("<td><font size=\"4\"><b>$b_{").append(i + 1).append("}$</b></font></td>");
    }
    this.htmlData.append("<td></td></tr></table>");
  }
  
  /**
   * Potentials table with U values down the side, V values across the top, and for each cell its
   * cost, its estimate d (blank when Integer.MIN_VALUE) and any allocation in red.
   */
  public void displayUVTable(int[] U, int[] V, int[][] d, int[][] X, int[][] c)
  {
    int sizeU = U.length;
    int sizeV = V.length;
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">");
    this.htmlData.append("<tr><td></td>");
    for (int i = 0; i < sizeV; i++) {
      this.htmlData.append("<td><font size=\"2\"><b>$V_{").append(i + 1).append("} = ").append(V[i]).append("$</b></font></td>");
    }
    this.htmlData.append("<td></td></tr>");
    for (int j = 0; j < sizeU; j++)
    {
      this.htmlData.append("<tr><td><font size=\"2\"><b>$U_{").append(j + 1).append("} = ").append(U[j]).append("$</b></font></td>");
      for (int i = 0; i < sizeV; i++)
      {
        String cVal = "$c_{" + (j + 1) + (i + 1) + "} = " + c[j][i] + "$";
        String dVal = "$d_{" + (j + 1) + (i + 1) + "} = " + d[j][i] + "$";
        if (d[j][i] == Integer.MIN_VALUE) {
          dVal = "";
        }
        if (X[j][i] != Integer.MIN_VALUE) {
          this.htmlData.append(HtmlUtils.generateTwofoldTableCell("<font color=\"red\">" + X[j][i] + "</font>", cVal, dVal, true));
        } else {
          this.htmlData.append(HtmlUtils.generateTwofoldTableCell("", cVal, dVal, false));
        }
      }
      this.htmlData.append("<td><font size=\"4\"><b>$a_{").append(j + 1).append("}$</b></font></td></tr>");
    }
    this.htmlData.append("<tr><td></td>");
    for (int i = 0; i < sizeV; i++) {
      this.htmlData.append("<td><font size=\"4\"><b>$b_{").append(i + 1).append("}$</b></font></td>");
    }
    this.htmlData.append("<td></td></tr></table>");
  }
  
  /**
   * Final plan. The size comes from the matrix itself, so table must have at least one row, since
   * table[0] is read. Every supply and demand cell is written as 0 whatever the input.
   */
  public void displayEndTable(int[][] table, boolean isZeroSelection)
  {
    this.htmlData.append("<br/>");
    this.htmlData.append("<center><b>").append(localizeTable()).append(" $X_{ij}$</b></center>");
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">\n" + "<tr>\n" + "<td></td>");
    for (int j = 1; j <= table[0].length; j++)
    {
      this.htmlData.append("<td><b>$b_").append(j).append("$</b></td>");
    }
    this.htmlData.append("<td>").append(localizeSupply()).append("</td></tr>");
    for (int i = 1; i <= table.length; i++)
    {
      this.htmlData.append("<tr><td><b>$a_").append(i).append("$</b></td>");
      for (int j = 0; j < table[0].length; j++)
      {
        String color = "bgcolor=\"#99CC66\"";
        // Cells holding either sentinel are written as a bare space. All other cells, zeros
        // included, are green, except that zeros are blue when isZeroSelection is set.
        if ((table[(i - 1)][j] == Integer.MIN_VALUE) || (table[(i - 1)][j] == Integer.MAX_VALUE))
        {
          this.htmlData.append("<td> ");
        }
        else
        {
          this.htmlData.append("<td ");
          if ((table[(i - 1)][j] == 0) && (isZeroSelection)) {
            this.htmlData.append("bgcolor=\"#0033CC\"");
          } else {
            this.htmlData.append(color);
          }
          this.htmlData.append('>').append(table[(i - 1)][j]);
        }
        this.htmlData.append("</td>");
      }
      this.htmlData.append("<td><b>0</b></td></tr>");
    }
    this.htmlData.append("<tr><td>").append(localizeDemand()).append("</td>");
    for (int j = 0; j < table[0].length; j++) {
      this.htmlData.append("<td><b>0</b></td>");
    }
    this.htmlData.append("<td></td></tr></table>");
  }
  
  /**
   * indexesInBasis holds a 0-based row and column of the cell entering the basis. It is drawn dark
   * red with "+" even when the matrix holds a sentinel there.
   */
  public void displayEndTableBeforeDeleting(int[][] table, int[] indexesInBasis)
  {
    this.htmlData.append("<br/>");
    this.htmlData.append("<center><b>").append(localizeTable()).append(" $X_{ij}$</b></center>");
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">\n" + "<tr>\n" + "<td></td>");
    for (int j = 1; j <= table[0].length; j++)
    {
      this.htmlData.append("<td><b>$b_").append(j).append("$</b></td>");
    }
    this.htmlData.append("<td>").append(localizeSupply()).append("</td></tr>");
    for (int i = 1; i <= table.length; i++)
    {
      this.htmlData.append("<tr><td><b>$a_").append(i).append("$</b></td>");
      for (int j = 0; j < table[0].length; j++)
      {
        String color = "bgcolor=\"#99CC66\"";
        // i counts from 1, hence the +1 on the row index: {1, 2} matches i = 2 (label a_2) and the
        // third data column.
        if (((table[(i - 1)][j] != Integer.MIN_VALUE) && (table[(i - 1)][j] != Integer.MAX_VALUE)) || 
          ((i == indexesInBasis[0] + 1) && (j == indexesInBasis[1])))
        {
          this.htmlData.append("<td ");
          if ((i == indexesInBasis[0] + 1) && (j == indexesInBasis[1])) {
            this.htmlData.append("bgcolor=\"#8C0000\"");
          } else {
            this.htmlData.append(color);
          }
          this.htmlData.append('>');
          if ((i == indexesInBasis[0] + 1) && (j == indexesInBasis[1])) {
            this.htmlData.append('+');
          } else {
            this.htmlData.append(table[(i - 1)][j]);
          }
        }
        else
        {
          this.htmlData.append("<td> ");
        }
        this.htmlData.append("</td>");
      }
      this.htmlData.append("<td><b>0</b></td></tr>");
    }
    this.htmlData.append("<tr><td>").append(localizeDemand()).append("</td>");
    for (int j = 0; j < table[0].length; j++) {
      this.htmlData.append("<td><b>0</b></td>");
    }
    this.htmlData.append("<td></td></tr></table>");
  }
  
  /**
   * Same as displayEndTableBeforeDeleting, but empty cells are also checked against delColRows so
   * cells in deleted rows or columns can be coloured.
   */
  public void displayTableDelIterationRows(int[][] table, List<DelColRow> delColRows, int[] indexesInBasis)
  {
    this.htmlData.append("<br/>");
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">\n" + "<tr>\n" + "<td></td>");
    for (int j = 1; j <= table[0].length; j++)
    {
      this.htmlData.append("<td><b>$b_").append(j).append("$</b></td>");
    }
    this.htmlData.append("<td>").append(localizeSupply()).append("</td></tr>");
    for (int i = 1; i <= table.length; i++)
    {
      this.htmlData.append("<tr><td><b>$a_").append(i).append("$</b></td>");
      for (int j = 0; j < table[0].length; j++)
      {
        String color = "bgcolor=\"#99CC66\"";
        if (((table[(i - 1)][j] != Integer.MIN_VALUE) && (table[(i - 1)][j] != Integer.MAX_VALUE)) || 
          ((i == indexesInBasis[0] + 1) && (j == indexesInBasis[1])))
        {
          this.htmlData.append("<td ");
          if ((i == indexesInBasis[0] + 1) && (j == indexesInBasis[1])) {
            this.htmlData.append("bgcolor=\"#8C0000\"");
          } else {
            this.htmlData.append(color);
          }
          this.htmlData.append('>');
          if ((i == indexesInBasis[0] + 1) && (j == indexesInBasis[1])) {
            this.htmlData.append('+');
          } else {
            this.htmlData.append(table[(i - 1)][j]);
          }
        }
        else
        {
          // A row entry is looked up first and a column entry only if none is found, so a cell
          // lying in both a listed row and a listed column uses the row's entry.
          DelColRow dcr = DelColRow.findRowForIndex(
            i - 1, delColRows);
          if (dcr == null) {
            dcr = DelColRow.findColForIndex(j, delColRows);
          }
          // With no entry the cell is written already closed, and continue skips the shared
          // "</td>" below so the tag is not closed twice.
          if (dcr == null)
          {
            this.htmlData.append("<td></td>");
            continue;
          }
          color = "bgcolor=\"#CCCC66\"";
          // Only the one cell whose coordinates match the entry's getNecompElX and getNecompElY
          // shows getNecompValue, coloured by isRow. Other cells in that row or column stay olive
          // and blank.
          if ((dcr.getNecompElX() == i - 1) && 
            (dcr.getNecompElY() == j))
          {
            if (dcr.isRow()) {
              color = "bgcolor=\"#663366\"";
            } else {
              color = "bgcolor=\"#006666\"";
            }
            this.htmlData.append("<td ").append(color)
              .append("> ");
            this.htmlData.append(dcr.getNecompValue());
          }
          else
          {
            this.htmlData.append("<td ").append(color)
              .append("> ");
          }
        }
        this.htmlData.append("</td>");
      }
      this.htmlData.append("<td><b>0</b></td></tr>");
    }
    this.htmlData.append("<tr><td>").append(localizeDemand()).append("</td>");
    for (int j = 0; j < table[0].length; j++) {
      this.htmlData.append("<td><b>0</b></td>");
    }
    this.htmlData.append("<td></td></tr></table>");
  }
  
  /**
   * Marks each cell of the redistribution loop with a sign: a delta of exactly 1 gives "+∆", and
   * any other value, 0 included, gives "-∆". xInBas and yInBas are 0-based.
   */
  public void displayTableDeleting(int[][] table, int[][] delta, int xInBas, int yInBas)
  {
    this.htmlData.append("<br/>");
    this.htmlData.append("<center><b>").append(localizeTable()).append(" $X_{ij}$</b></center>");
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">\n" + "<tr>\n" + "<td></td>");
    for (int j = 1; j <= table[0].length; j++)
    {
      this.htmlData.append("<td><b>$b_").append(j).append("$</b></td>");
    }
    this.htmlData.append("<td>").append(localizeSupply()).append("</td></tr>");
    for (int i = 1; i <= table.length; i++)
    {
      this.htmlData.append("<tr><td><b>$a_").append(i).append("$</b></td>");
      for (int j = 0; j < table[0].length; j++)
      {
        if ((table[(i - 1)][j] == Integer.MIN_VALUE) || (table[(i - 1)][j] == Integer.MAX_VALUE))
        {
          // A sentinel cell stays empty unless it is the entering cell, which is shown as "+" with
          // its sign.
          if ((i - 1 == xInBas) && (j == yInBas)) {
            this.htmlData.append(HtmlUtils.generateTwofoldTableCell("+", delta[(i - 1)][j] == 1 ? "+∆" : "-∆", true));
          } else {
            this.htmlData.append("<td></td>");
          }
        }
        else {
          this.htmlData.append(HtmlUtils.generateTwofoldTableCell(Integer.toString(table[(i - 1)][j]), delta[(i - 1)][j] == 1 ? "+∆" : "-∆", true));
        }
      }
      this.htmlData.append("<td><b>0</b></td></tr>");
    }
    this.htmlData.append("<tr><td>").append(localizeDemand()).append("</td>");
    for (int j = 0; j < table[0].length; j++) {
      this.htmlData.append("<td><b>0</b></td>");
    }
    this.htmlData.append("<td></td></tr></table>");
  }
  
  /**
   * comparisonFlag follows the usual compareTo convention: negative, zero and positive cover every
   * int, so exactly one of <, = or > is written. For example -3 yields "$$\∑↙{i=0}↖n a_i<∑↙{j=0}↖m
   * b_j$$".
   */
  protected void balanceFormula(int comparisonFlag)
  {
    this.htmlData.append("$$\\");
    this.htmlData.append('∑').append('↙').append("{i=0}").append('↖')
      .append('n').append(' ').append("a_i");
    if (comparisonFlag < 0) {
      this.htmlData.append('<');
    } else if (comparisonFlag == 0) {
      this.htmlData.append('=');
    } else if (comparisonFlag > 0) {
      this.htmlData.append('>');
    }
    this.htmlData.append('∑').append('↙').append("{j=0}").append('↖')
      .append('m').append(' ').append("b_j");
    this.htmlData.append("$$");
  }
  
  /**
   * Writes a leading space and a trailing period, so it finishes a sentence already in the buffer.
   */
  protected void minCostFormula()
  {
    this.htmlData.append(" $\\min{\\{c_{ij}\\}}$.");
  }
  
  /**
   * index is written as given, not shifted: (3, true) yields "$a_3$".
   */
  protected void buildRowCellName(int index, boolean isRow)
  {
    this.htmlData.append('$');
    if (isRow) {
      this.htmlData.append('a');
    } else {
      this.htmlData.append('b');
    }
    this.htmlData.append('_').append(index).append('$');
  }
  
  /**
   * Turns 0-based indexes into 1-based ones with no math delimiters, so callers can embed it: (0,
   * 2) gives "X_{1,3}".
   */
  private void buildXNoMathName(int i, int j)
  {
    this.htmlData.append("X_{");
    this.htmlData.append(i + 1).append(',').append(j + 1).append("}");
  }
  
  /**
   * Wraps the plain X name in single $ delimiters for use inside running text.
   */
  protected void buildXName(int i, int j)
  {
    this.htmlData.append("$");
    buildXNoMathName(i, j);
    this.htmlData.append("$");
  }
  
  protected void buildXFormula()
  {
    this.htmlData.append("$X_{i,j}$");
  }
  
  /**
   * Returns a snapshot. The buffer keeps growing with later calls, so calling it again returns
   * everything written so far.
   */
  public String getHtmlData()
  {
    return this.htmlData.toString();
  }
  
  /**
   * The column count comes from diffFogelInCells and the row count from diffFogelInRows, so these
   * must match the widths of c, b and a. An extra right column and an extra bottom row show the
   * differences in red.
   */
  public void displayCountFogelTable(int[][] c, int[] diffFogelInRows, int[] diffFogelInCells, int[] a, int[] b, int optI, int optJ)
  {
    this.htmlData.append("<br/>");
    this.htmlData.append("<center><b>").append(localizeTable()).append(" $C_{ij}$</b></center>");
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">\n" + "<tr>\n" + "<td></td>");
    for (int j = 1; j <= diffFogelInCells.length; j++)
    {
      this.htmlData.append("<td><b>$b_").append(j).append("$</b></td>");
    }
    this.htmlData.append("<td>").append(localizeSupply()).append("</td>");
    this.htmlData.append("<td>").append(localizeDiff()).append("</td></tr>");
    for (int i = 1; i <= diffFogelInRows.length; i++)
    {
      this.htmlData.append("<tr><td><b>$a_").append(i).append("$</b></td>");
      for (int j = 0; j < diffFogelInCells.length; j++)
      {
        String color = "";
        // A row or column whose supply or demand is 0 or Integer.MAX_VALUE is out of play: its
        // cells are grey and empty. Only live cells can carry the red mark at optI, optJ.
        if ((b[j] != 0) && (a[(i - 1)] != 0) && (b[j] != Integer.MAX_VALUE) && (a[(i - 1)] != Integer.MAX_VALUE))
        {
          if ((i - 1 == optI) && (j == optJ)) {
            color = "bgcolor=\"#C80000\"";
          }
          this.htmlData.append("<td ").append(color).append('>');
          // A Integer.MIN_VALUE cost leaves a live cell empty, still in its chosen colour.
          if (c[(i - 1)][j] != Integer.MIN_VALUE) {
            this.htmlData.append(c[(i - 1)][j]);
          }
          this.htmlData.append("</td>");
        }
        else
        {
          color = "bgcolor=\"#C0C0C0\"";
          this.htmlData.append("<td ").append(color).append("></td>");
        }
      }
      this.htmlData.append("<td><b>").append(a[(i - 1)]).append("</b></td>");
      // Integer.MIN_VALUE in a difference is shown as "-". The bottom difference row below does
      // the same.
      if (diffFogelInRows[(i - 1)] != Integer.MIN_VALUE) {
        this.htmlData.append("<td><font color=\"red\"><b>").append(diffFogelInRows[(i - 1)]).append("</b></font></td></tr>");
      } else {
        this.htmlData.append("<td><font color=\"red\"><b>-</b></font></td></tr>");
      }
    }
    this.htmlData.append("<tr><td>").append(localizeDemand()).append("</td>");
    for (int i : b) {
      this.htmlData.append("<td><b>").append(i).append("</b></td>");
    }
    this.htmlData.append("</tr>");
    
    this.htmlData.append("<tr><td>").append(localizeDiff()).append("</td>");
    for (int i : diffFogelInCells) {
      if (i != Integer.MIN_VALUE) {
        this.htmlData.append("<td><font color=\"red\"><b>").append(i).append("</b></font></td>");
      } else {
        this.htmlData.append("<td><font color=\"red\"><b>-</b></font></td>");
      }
    }
    this.htmlData.append("</tr></table>");
  }
  
  /**
   * The two 1-based indexes are joined with no separator: (1, 2, true) yields "c_{23}".
   */
  protected void buildCOrDName(int i, int j, boolean isC)
  {
    if (isC) {
      this.htmlData.append('c');
    } else {
      this.htmlData.append('d');
    }
    this.htmlData.append("_{").append(i + 1).append(j + 1).append('}');
  }
  
  /**
   * States the rule for potentials on basis cells, written as a display block.
   */
  protected void potentialsFormula()
  {
    this.htmlData.append("$$U_i + V_j = c_{ij}, (i,j)∈I_B$$");
  }
  
  /**
   * Rearranges the potentials rule to solve for one unknown. isUCount true with i = 0 and j = 1
   * gives "U_1 = c_{12} - V_2". It has no delimiters, because countPotential supplies them.
   */
  protected void potentialsFormula(int i, int j, boolean isUCount)
  {
    if (isUCount) {
      buildVarNameOneIndex("U", i);
    } else {
      buildVarNameOneIndex("V", j);
    }
    this.htmlData.append(" = ");
    buildCOrDName(i, j, true);
    this.htmlData.append(" - ");
    if (isUCount) {
      buildVarNameOneIndex("V", j);
    } else {
      buildVarNameOneIndex("U", i);
    }
  }
  
  /**
   * Writes the symbolic estimate rule "d_{ij} = U_i + V_j - c_{ij}" for cells outside I_B as one
   * display block.
   */
  protected void nonBasisEvaluationFormula()
  {
    this.htmlData.append("$$");
    buildTwoIndexesFormula('d');
    this.htmlData.append(" = ");
    buildOneIndexFormula('U', true);
    this.htmlData.append(" + ");
    buildOneIndexFormula('V', false);
    this.htmlData.append(" - ");
    buildTwoIndexesFormula('c');
    this.htmlData.append(", (i,j)∉I_B");
    this.htmlData.append("$$");
  }
  
  /**
   * Indexed form of the estimate rule with no delimiters: (1, 0) gives "d_{21} = U_2 + V_1 -
   * c_{21}". countD relies on this.
   */
  protected void nonBasisEvaluationFormula(int i, int j)
  {
    buildCOrDName(i, j, false);
    this.htmlData.append(" = ");
    buildVarNameOneIndex("U", i);
    this.htmlData.append(" + ");
    buildVarNameOneIndex("V", j);
    this.htmlData.append(" - ");
    buildCOrDName(i, j, true);
  }
  
  /**
   * Optimality test text: every estimate is at most zero.
   */
  protected void optimalFormula()
  {
    this.htmlData.append("$∀\\d_{ij} ≤ 0$");
  }
  
  /**
   * The opposite test: some estimate is positive.
   */
  protected void nonOptimalFormula()
  {
    this.htmlData.append("$∃\\d_{ij} > 0$");
  }
  
  /**
   * n and m are written as the upper limits of the two sums in the objective.
   */
  protected void zFormulaWithValues(int n, int m)
  {
    this.htmlData.append("$$z = ∑↙{i=1}↖").append(n);
    this.htmlData.append('∑').append('↙').append("{j=1}").append('↖')
      .append(m);
    this.htmlData.append("c_{ij}X_{ij}$$");
  }
  
  /**
   * Inline statement that cells with no allocation count as zero.
   */
  protected void xForUndefinedElems()
  {
    this.htmlData.append("$X_{i,j} = 0$");
  }
  
  /**
   * Writes a 1-based subscript with no delimiters: ('a', 0) gives "a_1".
   */
  private void buildOneIndexNoMathName(char name, int index)
  {
    this.htmlData.append(name).append("_").append(index + 1);
  }
  
  /**
   * Writes two display blocks. For i = 1, j = 0 and res = 40 they read "$$X_{2,1} = a_2 (= b_1)$$
   * $$X_{2,1} = 40$$".
   */
  protected void oneElementFormula(int i, int j, int res)
  {
    this.htmlData.append("$$");
    buildXNoMathName(i, j);
    this.htmlData.append(" = ");
    buildOneIndexNoMathName('a', i);
    this.htmlData.append(" (= ");
    buildOneIndexNoMathName('b', j);
    this.htmlData.append(")$$ ");
    
    this.htmlData.append("$$");
    buildXNoMathName(i, j);
    this.htmlData.append(" = ").append(res).append("$$");
  }
  
  /**
   * Writes the pair exactly as passed, with no 1-based shift and no math delimiters.
   */
  protected void elementWithIndex(int i, int j)
  {
    this.htmlData.append('(').append(i).append(", ").append(j).append(')');
  }
  
  /**
   * Shifts to 1-based: ("U", 2) gives "U_3".
   */
  protected void buildVarNameOneIndex(String name, int i)
  {
    this.htmlData.append(name).append('_').append(i + 1);
  }
  
  /**
   * Inline formula for the count of basis cells.
   */
  protected void degenerationFormula()
  {
    this.htmlData.append("$N = m + n - 1$");
  }
  
  /**
   * Writes each index 1-based, separated by ", ", with a space after the last one: [0, 4] gives
   * "1, 5 ". The last element is found with indexOf, which returns the first match, so for [2, 5,
   * 2] the final 2 is treated as not last and the output ends "3, 6, 3, ". An empty list writes
   * nothing.
   */
  protected void appendDeletingIndexes(List<Integer> indexes)
  {
    for (int index : indexes)
    {
      this.htmlData.append(index + 1);
      if (indexes.indexOf(Integer.valueOf(index)) == indexes.size() - 1) {
        this.htmlData.append(' ');
      } else {
        this.htmlData.append(", ");
      }
    }
  }
  
  protected void newXCondition()
  {
    this.htmlData.append("$$\\min\u2199{(ij)∈I_{B}↖{\\_}}{\\{x_{ij}\\}}$$");
  }
  
  /**
   * The decorated index set, inline. i_bFormula below writes the plain one.
   */
  protected void i_B_Formula()
  {
    this.htmlData.append("$I_{B}↖{\\_}$");
  }
  
  protected void i_bFormula()
  {
    this.htmlData.append("$I_B$");
  }
  
  /**
   * Writes the estimate rule for one cell, then the numbers, then the result. A negative
   * secondNumber prints its own minus sign, and a negative thirdNumber flips " - " to " + " with
   * its absolute value: first 3, second -2 and third -4 give "= 3-2 + 4 = 5". The result is
   * computed in int arithmetic.
   */
  public void countD(int i, int j, int firstNumber, int secondNumber, int thirdNumber)
  {
    this.htmlData.append("$$");
    nonBasisEvaluationFormula(i, j);
    this.htmlData.append(" = ").append(firstNumber);
    if (secondNumber >= 0) {
      this.htmlData.append(" + ");
    }
    this.htmlData.append(secondNumber);
    if (thirdNumber >= 0) {
      this.htmlData.append(" - ");
    } else {
      this.htmlData.append(" + ");
    }
    this.htmlData.append(Math.abs(thirdNumber));
    this.htmlData.append(" = ").append(firstNumber + secondNumber - thirdNumber);
    this.htmlData.append("$$");
  }
  
  private void buildTwoIndexesFormula(char name)
  {
    this.htmlData.append(name).append("_{ij}");
  }
  
  /**
   * Writes a symbolic subscript: isI picks 'i', otherwise 'j'.
   */
  protected void buildOneIndexFormula(char name, boolean isI)
  {
    this.htmlData.append(name).append('_');
    if (isI) {
      this.htmlData.append('i');
    } else {
      this.htmlData.append('j');
    }
  }
  
  /**
   * Like countD, for one potential. isUCount true with i = 0, j = 1, first 5 and second -3 gives
   * "$$U_1 = c_{12} - V_2 = 5 + 3 = 8$$". A negative second number is shown as " + " with its
   * absolute value, and the result is first minus second.
   */
  public void countPotential(int i, int j, int firstNumber, int secondNumber, boolean isUCount)
  {
    this.htmlData.append("$$");
    potentialsFormula(i, j, isUCount);
    this.htmlData.append(" = ").append(firstNumber);
    if (secondNumber >= 0) {
      this.htmlData.append(" - ");
    } else {
      this.htmlData.append(" + ");
    }
    this.htmlData.append(Math.abs(secondNumber));
    this.htmlData.append(" = ").append(firstNumber - secondNumber);
    this.htmlData.append("$$");
  }
  
  /**
   * Inline statement that estimates on basis cells are zero.
   */
  protected void basisDFromula()
  {
    this.htmlData.append("$∀");
    buildTwoIndexesFormula('d');
    this.htmlData.append(" = 0$");
  }
  
  /**
   * Inline potentials rule without the basis qualifier that potentialsFormula adds.
   */
  protected void basisDUVFormula()
  {
    this.htmlData.append('$');
    buildOneIndexFormula('U', true);
    this.htmlData.append(" + ");
    buildOneIndexFormula('V', false);
    this.htmlData.append(" = ");
    buildTwoIndexesFormula('c');
    this.htmlData.append('$');
  }
}
