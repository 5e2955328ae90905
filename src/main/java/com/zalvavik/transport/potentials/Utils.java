package com.zalvavik.transport.potentials;

import java.util.List;

/**
 * Array helpers of the transport solver. Integer.MIN_VALUE marks an empty cell, Integer.MAX_VALUE a deleted one
 */
public class Utils {
    public static int arraySum(int[] mas) {
        int sum = 0;
        for (int value : mas) sum += value;
        return sum;
    }

    public static int[][] arrayCopy(int[][] mas) {
        int[][] copy = new int[mas.length][];
        for (int i = 0; i < mas.length; i++) copy[i] = mas[i].clone();
        return copy;
    }

    /**
     * @return the k-th element of every array of the list
     */
    public static int[] getMasForArrayIndex(List<int[]> list, int k) {
        int[] mas = new int[list.size()];
        for (int i = 0; i < mas.length; i++) mas[i] = list.get(i)[k];
        return mas;
    }

    public static boolean isDefined(int value) {
        return value != Integer.MIN_VALUE && value != Integer.MAX_VALUE;
    }

    public static boolean containsInArray(int[] mas, int value) {
        for (int element : mas) {
            if (element == value) return true;
        }
        return false;
    }
}
