/*
 * Gson response model for a summary screen: a formatted contract total, member counts by level,
 * recent "try" entries, a monthly try summary and today's topic tips. MemData also turns each
 * level's share of the member total into a bar width in pixels, and LevelMember shortens level
 * titles for display. Every count arrives as a String, so the width math parses it with
 * Integer.parseInt.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.ShopInModel;
import com.quataro.jgb.bean.model.TopicModel;

import java.util.List;

import moe.renbezo.baseutils.utils.ScreenUtils;
import moe.renbezo.baseutils.utils.StringUtils;
import moe.renbezo.network.BaseBean;

public class SalerMainBean extends BaseBean {


    @SerializedName("data")
    private SalerMainData data;

    public SalerMainData getData() {
        return data;
    }

    public void setData(SalerMainData data) {
        this.data = data;
    }

    public static class SalerMainData {
        @SerializedName("contract_total")
        private String contractTotal;

        @SerializedName("mem")
        private MemData mem;

        /**
         * The JSON key "try" is a Java keyword, so the field is named tryData.
         */
        @SerializedName("try")
        private TryData tryData;

        @SerializedName("try_month")
        private TryMonthData tryMonth;


        public TryMonthData getTryMonth() {
            return tryMonth;
        }

        public String getContractTotal() {
            // Formats the raw contract_total on each call through StringUtils.formatPrice.
            return StringUtils.formatPrice(contractTotal);
        }

        public TipTodayData getTipToday() {
            return tipToday;
        }

        /**
         * Declared after its getter; field order does not matter to Gson, which maps by the
         * annotation.
         */
        @SerializedName("tip_today")
        private TipTodayData tipToday;

        public MemData getMem() {
            return mem;
        }

        public TryData getTryData() {
            return tryData;
        }

        public static class TipTodayData {
            @SerializedName("total")
            private String total;
            @SerializedName("lists")
            private List<TopicModel> lists;

            public String getTotal() {
                return total;
            }

            public List<TopicModel> getLists() {
                return lists;
            }

        }

        /**
         * Same four keys as a try summary: two counts and two percentages, all kept as raw
         * strings.
         */
        public static class TryMonthData {
            @SerializedName("total")
            private String total;
            @SerializedName("arrive")
            private String arrive;
            @SerializedName("arrive_percent")
            private String arrivePercent;
            @SerializedName("contract_percent")
            private String contractPercent;

            public String getTotal() {
                return total;
            }

            public String getArrive() {
                return arrive;
            }

            public String getArrivePercent() {
                return arrivePercent;
            }

            public String getContractPercent() {
                return contractPercent;
            }

        }

        /**
         * Pairs a count string with ShopInModel entries; the count is not derived from the list
         * size.
         */
        public static class TryData {
            @SerializedName("total")
            private String total;

            @SerializedName("lists")
            private List<ShopInModel> lists;

            public String getTotal() {
                return total;
            }

            public List<ShopInModel> getLists() {
                return lists;
            }

        }

        /**
         * The total is the sum all level bars are scaled against in getLevelBarWidth.
         */
        public static class MemData {
            @SerializedName("total")
            private String total;

            @SerializedName("lists")
            private List<LevelMember> lists;

            public String getTotal() {
                return total;
            }

            public List<LevelMember> getLists() {
                return lists;
            }

            // Bar width in px: the level's share of the total, scaled to 66dp; small bars get 2dp extra
            public int getLevelBarWidth(int position) {
                int levelTotal, total;
                int result;
                // Both values are parsed on each call, so a non-integer string makes parseInt
                // throw NumberFormatException.
                total = Integer.parseInt(getTotal());
                levelTotal = Integer.parseInt(getLists().get(position).getTotal());

                // A zero total would cause division by zero, so it returns 0 before dividing; a
                // zero level also gets 0 and never gets the small-bar bonus.
                if (total == 0 || levelTotal == 0)
                    result = 0;
                else {
                    // Integer division scales to at most 66 when levelTotal equals total; for
                    // example 12 of 100 gives 792/100 = 7.
                    result = levelTotal * 66 / total;
                    // The 12-of-100 case becomes 7 + 2 = 9 dp, and 1 of 100 gives 0 + 2 = 2 dp,
                    // while 50 of 100 gives 33 dp unchanged.
                    if (result < 10)
                        result += 2;
                    // Only non-zero results are converted, so the returned 0 stays 0 in either
                    // unit.
                    result = ScreenUtils.dpToPx(result);
                }
                return result;
            }

            public static class LevelMember {
                @SerializedName("level_title")
                private String levelTitle;
                @SerializedName("total")
                private String total;

                public String getTotal() {
                    return total;
                }

                /**
                 * Cuts to the first four chars: "ABCDEFG" becomes "ABCD", while titles of four or
                 * fewer chars are returned as they are.
                 */
                public String getLevelTitle() {
                    if (levelTitle.length() > 4)
                        return levelTitle.substring(0, 4);
                    else
                        return levelTitle;
                }

            }
        }

    }
}
