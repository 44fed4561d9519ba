/*
 * Holds the main-page payload as a tree of plain getter/setter beans. MainPage wraps one DataBean,
 * which groups sign-in and order statistics for today, yesterday and the week, task counts with
 * lists of task ids, a list of banners and a set of red-point counters. No method computes,
 * validates or converts anything, and every getter returns exactly the value last set. Unset
 * fields keep Java defaults: null for objects, strings and lists, 0 for ints and false for
 * booleans. Reading a nested value such as getData().getStatistic().getToday().getOrder()
 * therefore needs a null check at each level.
 */
package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseObject;

import java.util.List;

public class MainPage extends BaseObject {

    /**
     * Null until setData is called; no getter here creates a missing level on demand.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Static nested, so it is created without an enclosing MainPage. Its four parts are
     * independent, and any of them may be null while the others are set.
     */
    public static class DataBean {
        private StatisticBean Statistic;
        private TaskCountBean TaskCount;
        private List<BannerBean> Banner;
        /**
         * This field shares its name with the nested RedPoint type. Java reads an ambiguous simple
         * name as a variable before a type, so in getRedPoint and setRedPoint the bare RedPoint
         * means this field, while in the declaration it names the type.
         */
        private RedPoint RedPoint;

        public StatisticBean getStatistic() {
            return Statistic;
        }

        public void setStatistic(StatisticBean statistic) {
            Statistic = statistic;
        }

        public TaskCountBean getTaskCount() {
            return TaskCount;
        }

        public void setTaskCount(TaskCountBean taskCount) {
            TaskCount = taskCount;
        }

        public List<BannerBean> getBanner() {
            return Banner;
        }

        public void setBanner(List<BannerBean> Banner) {
            this.Banner = Banner;
        }


        /** 红点逻辑 - 待评估等 */
        public RedPoint getRedPoint() {
            return RedPoint;
        }
        public void setRedPoint(RedPoint redPoint) {
            RedPoint = redPoint;
        }

        /**
         * Five independent counters, each 0 until set. The fields are package-private rather than
         * private, so other code in this package can read or change them without the accessors. No
         * total is kept, so a caller wanting one must add them itself, e.g. 2 + 1 + 0 + 0 + 3 = 6.
         */
        public static class RedPoint{
            int Valuation;//待评估
            int Appraisement;//待鉴定
            int Returned;//已退回
            int Refuse;//已拒绝
            int Closed;//已关闭

            public int getValuation() {
                return Valuation;
            }
            public void setValuation(int valuation) {
                Valuation = valuation;
            }
            public int getAppraisement() {
                return Appraisement;
            }
            public void setAppraisement(int appraisement) {
                Appraisement = appraisement;
            }
            public int getReturned() {
                return Returned;
            }
            public void setReturned(int returned) {
                Returned = returned;
            }
            public int getRefuse() {
                return Refuse;
            }
            public void setRefuse(int refuse) {
                Refuse = refuse;
            }
            public int getClosed() {
                return Closed;
            }
            public void setClosed(int closed) {
                Closed = closed;
            }
        }

        /**
         * One banner entry. BannerType is an int and BannerValue a string stored side by side, and
         * nothing here ties a type number to the form its value takes. PicUrl is kept as text and
         * is not parsed or checked.
         */
        public static class BannerBean {
            private int BannerType;
            private String BannerValue;
            private int ID;
            private String Name;
            private String Remark;
            private String PicUrl;
            /**
             * Unlike the other fields this one starts lowercase; it defaults to false when never
             * set.
             */
            private boolean showText;

            public boolean isShowText() {
                return showText;
            }

            public void setShowText(boolean showText) {
                this.showText = showText;
            }

            public String getBannerValue() {
                return BannerValue;
            }

            public void setBannerValue(String bannerValue) {
                BannerValue = bannerValue;
            }

            public int getBannerType() {
                return BannerType;
            }

            public void setBannerType(int bannerType) {
                BannerType = bannerType;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getPicUrl() {
                return PicUrl;
            }

            public void setPicUrl(String PicUrl) {
                this.PicUrl = PicUrl;
            }
        }

        /**
         * Every count here is a String, not a number, so no parsing happens in this class.
         * Arithmetic on them needs the caller to parse them and to handle null or non-numeric
         * text, e.g. a null BackCount rather than "0".
         */
        public static class TaskCountBean{

            private String AllPic;
            private String OnLineRefundedCount;
            private String EvaluatingCount;
            private String BackCount;
            private String SignInCount;
            private String CloseCount;
            private String RejectCount;

            /**
             * These id lists stand apart from BackCount and RejectCount. Nothing keeps a list's
             * size equal to its count string, and either list stays null until set.
             */
            private List<Long> BackTaskIds;
            private List<Long> RejectTaskIds;

            /**
             * Lowercase names with their own accessor pair; like the other counts they are plain
             * strings with no conversion.
             */
            private String jycount;
            private String cscount;

            public String getCscount() {
                return cscount;
            }

            public String getJycount() {
                return jycount;
            }

            public void setJycount(String jycount) {
                this.jycount = jycount;
            }

            public void setCscount(String cscount) {
                this.cscount = cscount;
            }

            public List<Long> getBackTaskIds() {
                return BackTaskIds;
            }

            public void setBackTaskIds(List<Long> backTaskIds) {
                BackTaskIds = backTaskIds;
            }

            public List<Long> getRejectTaskIds() {
                return RejectTaskIds;
            }

            public void setRejectTaskIds(List<Long> rejectTaskIds) {
                RejectTaskIds = rejectTaskIds;
            }

            public String getAllPic() {
                return AllPic;
            }

            public void setAllPic(String AllPic) {
                this.AllPic = AllPic;
            }

            public String getOnLineRefundedCount() {
                return OnLineRefundedCount;
            }

            public void setOnLineRefundedCount(String OnLineRefundedCount) {
                this.OnLineRefundedCount = OnLineRefundedCount;
            }

            public String getEvaluatingCount() {
                return EvaluatingCount;
            }

            public void setEvaluatingCount(String EvaluatingCount) {
                this.EvaluatingCount = EvaluatingCount;
            }

            public String getBackCount() {
                return BackCount;
            }

            public void setBackCount(String BackCount) {
                this.BackCount = BackCount;
            }

            public String getSignInCount() {
                return SignInCount;
            }

            public void setSignInCount(String SignInCount) {
                this.SignInCount = SignInCount;
            }

            public String getCloseCount() {
                return CloseCount;
            }

            public void setCloseCount(String CloseCount) {
                this.CloseCount = CloseCount;
            }

            public String getRejectCount() {
                return RejectCount;
            }

            public void setRejectCount(String rejectCount) {
                RejectCount = rejectCount;
            }
        }

        /**
         * Statistics split by period, each in its own class. TodayBean and YesterDayBean hold the
         * same two int fields but are separate types, so one cannot be assigned where the other is
         * expected.
         */
        public static class StatisticBean{
            private WeekBean Week;
            private TodayBean Today;
            private YesterDayBean YesterDay;

            public WeekBean getWeek() {
                return Week;
            }

            public void setWeek(WeekBean Week) {
                this.Week = Week;
            }

            public TodayBean getToday() {
                return Today;
            }

            public void setToday(TodayBean Today) {
                this.Today = Today;
            }

            public YesterDayBean getYesterDay() {
                return YesterDay;
            }

            public void setYesterDay(YesterDayBean YesterDay) {
                this.YesterDay = YesterDay;
            }

            /**
             * Order and SignIn both default to 0, so an unset value reads the same as a real zero.
             */
            public static class YesterDayBean{
                private int Order;
                private int SignIn;

                public int getSignIn() {
                    return SignIn;
                }

                public void setSignIn(int SignIn) {
                    this.SignIn = SignIn;
                }

                public int getOrder() {
                    return this.Order;
                }

                public void setOrder(int Order) {
                    this.Order = Order;
                }
            }

            public static class TodayBean{
                private int Order;
                private int SignIn;

                public int getSignIn() {
                    return SignIn;
                }

                public void setSignIn(int SignIn) {
                    this.SignIn = SignIn;
                }

                public int getOrder() {
                    return this.Order;
                }

                public void setOrder(int Order) {
                    this.Order = Order;
                }
            }

            /**
             * Adds Total and Back beside SignIn but has no Order. Total is stored as given, not
             * summed from the daily beans, so it need not equal the Today plus YesterDay figures.
             */
            public static class WeekBean {
                private int Total;
                private int SignIn;
                private int Back;

                public int getTotal() {
                    return Total;
                }

                public void setTotal(int Total) {
                    this.Total = Total;
                }

                public int getSignIn() {
                    return SignIn;
                }

                public void setSignIn(int SignIn) {
                    this.SignIn = SignIn;
                }

                public int getBack() {
                    return Back;
                }

                public void setBack(int Back) {
                    this.Back = Back;
                }
            }
        }
    }
}
