/*
 * Holds a list of count records, each a DataBean of int tallies (Back, Closed, Evaluated,
 * Evaluating, TotalCount, WaitEvaluate) labelled by an int DataType. The class has only getters
 * and setters, so values arrive through the setters or through reflection.
 */
package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseObject;

import java.util.List;

public class StatisticsData extends BaseObject {

    /**
     * Null until setData is called; getData hands back the stored list itself, so callers share it
     * and can change it.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * Every count starts at 0 until set, so an absent value looks the same as a real zero;
         * nothing here checks that the parts add up to TotalCount.
         */
        private int Back;
        private int Closed;
        private int DataType;
        private int Evaluated;
        private int Evaluating;
        private int TotalCount;
        private int WaitEvaluate;

        public int getBack() {
            return Back;
        }

        public void setBack(int Back) {
            this.Back = Back;
        }

        public int getClosed() {
            return Closed;
        }

        public void setClosed(int Closed) {
            this.Closed = Closed;
        }

        public int getDataType() {
            return DataType;
        }

        public void setDataType(int DataType) {
            this.DataType = DataType;
        }

        public int getEvaluated() {
            return Evaluated;
        }

        public void setEvaluated(int Evaluated) {
            this.Evaluated = Evaluated;
        }

        public int getEvaluating() {
            return Evaluating;
        }

        public void setEvaluating(int Evaluating) {
            this.Evaluating = Evaluating;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public int getWaitEvaluate() {
            return WaitEvaluate;
        }

        public void setWaitEvaluate(int WaitEvaluate) {
            this.WaitEvaluate = WaitEvaluate;
        }
    }
}
