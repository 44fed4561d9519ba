package com.garlanix.jcpt.data.vo;

import java.util.Comparator;

/**
 * Orders list entries by their sort letter, A to Z, with "#" (no letter) last.
 */
public class PinyinComparator implements Comparator<SourceData.TableEntity> {

    @Override
    public int compare(SourceData.TableEntity o1, SourceData.TableEntity o2) {
        String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        boolean other1 = "#".equals(l1);
        boolean other2 = "#".equals(l2);
        if (other1 || other2) {
            return other1 == other2 ? 0 : (other1 ? 1 : -1);
        }
        return l1.compareTo(l2);
    }
}
