/*
 * Tree of a game's top-up form as parsed from getGameRecgDetail. An answer with a code and error
 * text holds a ResultBean, whose formsList holds rows, and each pick-list option may hold one
 * element with a second-level option list. Every level is Parcelable, so the whole tree can go to
 * another screen in one extra. Each class writes its fields in a fixed order, and its Parcel
 * constructor reads them back in the same order. Lists go through writeTypedList and single child
 * objects through writeParcelable, so changing a field means changing both methods of that class
 * together.
 */
package com.jd.lib.charge.entity.game;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Input form of one game (answer of getGameRecgDetail): the rows that a direct top-up asks for.
 * Parsed with JDJSON, so public no-arg constructors and public fields.
 */
public class GameRecgDetail implements Parcelable {

    public String code;
    public String errorCode;
    public String errorMessage;
    /**
     * Null when the answer has no result. The parcel keeps it null.
     */
    public ResultBean result;

    /**
     * JDJSON builds instances through this constructor. The protected Parcel constructor is
     * reached only through CREATOR.
     */
    public GameRecgDetail() {
    }

    public static class ResultBean implements Parcelable {

        /**
         * Rows in the order received. A null list stays null through the parcel, and an empty list
         * stays empty.
         */
        public List<FormsListBean> formsList;

        public ResultBean() {
        }

        /**
         * One form row: type 1 text input, type 2 pick list.
         */
        public static class FormsListBean implements Parcelable {

            /**
             * This is an int, so a row built with the no-arg constructor and never set has type 0,
             * which is neither of the two described types.
             */
            public int type;
            public String name;
            public String label;
            /**
             * regex and regexMsg are carried as plain strings. Nothing in this class checks any
             * input against them.
             */
            public String regex;
            public String regexMsg;
            /**
             * The row's options. Their order is kept through the parcel.
             */
            public List<DataBean> data;

            public FormsListBean() {
            }

            /**
             * One option of a pick list: k is sent, v is shown; element is an optional second level.
             */
            public static class DataBean implements Parcelable {

                public String k;
                public String v;
                /**
                 * Null when an option has no second level. writeParcelable stores null, so
                 * readParcelable returns null.
                 */
                public ElementBean element;

                public DataBean() {
                }

                public static class ElementBean implements Parcelable {

                    public String name;
                    /**
                     * Second-level entries. Their order is kept through writeTypedList and
                     * createTypedArrayList.
                     */
                    public List<ElementDataBean> data;

                    public ElementBean() {
                    }

                    /**
                     * A second-level option; formName, elementName, dataBeanK and dataBeanV are set by
                     * the client before it goes to the zone/server page and come back with the pick.
                     */
                    public static class ElementDataBean implements Parcelable {

                        public String k;
                        public String v;
                        public String formName;
                        public String elementName;
                        public String dataBeanK;
                        public String dataBeanV;

                        public ElementDataBean() {
                        }

                        /**
                         * Reads six strings in the order k, v, formName, elementName, dataBeanK,
                         * dataBeanV, the same order writeToParcel uses. Reading one out of place
                         * would shift every later field.
                         */
                        protected ElementDataBean(Parcel in) {
                            this.k = in.readString();
                            this.v = in.readString();
                            this.formName = in.readString();
                            this.elementName = in.readString();
                            this.dataBeanK = in.readString();
                            this.dataBeanV = in.readString();
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeString(this.k);
                            dest.writeString(this.v);
                            dest.writeString(this.formName);
                            dest.writeString(this.elementName);
                            dest.writeString(this.dataBeanK);
                            dest.writeString(this.dataBeanV);
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        /**
                         * Prints all six fields, for example ElementDataBean{k=1, v=S1,
                         * formName=null, ...} when only k and v are set.
                         */
                        @Override
                        public String toString() {
                            return "ElementDataBean{k=" + k + ", v=" + v + ", formName=" + formName + ", elementName="
                                    + elementName + ", dataBeanK=" + dataBeanK + ", dataBeanV=" + dataBeanV + "}";
                        }

                        /**
                         * Android looks up this creator through the static CREATOR field.
                         * ElementBean's createTypedArrayList also uses it to rebuild each entry.
                         */
                        public static final Creator<ElementDataBean> CREATOR = new Creator<ElementDataBean>() {
                            @Override
                            public ElementDataBean createFromParcel(Parcel source) {
                                return new ElementDataBean(source);
                            }

                            @Override
                            public ElementDataBean[] newArray(int size) {
                                return new ElementDataBean[size];
                            }
                        };
                    }

                    protected ElementBean(Parcel in) {
                        this.name = in.readString();
                        // Rebuilds the list with ElementDataBean.CREATOR, which matches
                        // writeTypedList in writeToParcel.
                        this.data = in.createTypedArrayList(ElementDataBean.CREATOR);
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.name);
                        dest.writeTypedList(this.data);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    public static final Creator<ElementBean> CREATOR = new Creator<ElementBean>() {
                        @Override
                        public ElementBean createFromParcel(Parcel source) {
                            return new ElementBean(source);
                        }

                        @Override
                        public ElementBean[] newArray(int size) {
                            return new ElementBean[size];
                        }
                    };
                }

                protected DataBean(Parcel in) {
                    this.k = in.readString();
                    this.v = in.readString();
                    // element is the last field written, so it is read last. The class name stored
                    // with it is resolved through ElementBean's loader.
                    this.element = in.readParcelable(ElementBean.class.getClassLoader());
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.k);
                    dest.writeString(this.v);
                    dest.writeParcelable(this.element, flags);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                    @Override
                    public DataBean createFromParcel(Parcel source) {
                        return new DataBean(source);
                    }

                    @Override
                    public DataBean[] newArray(int size) {
                        return new DataBean[size];
                    }
                };
            }

            /**
             * type is an int and goes first, followed by four strings and then the options list.
             */
            protected FormsListBean(Parcel in) {
                this.type = in.readInt();
                this.name = in.readString();
                this.label = in.readString();
                this.regex = in.readString();
                this.regexMsg = in.readString();
                // Options are rebuilt with DataBean.CREATOR, and each option in turn rebuilds its
                // element.
                this.data = in.createTypedArrayList(DataBean.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.type);
                dest.writeString(this.name);
                dest.writeString(this.label);
                dest.writeString(this.regex);
                dest.writeString(this.regexMsg);
                dest.writeTypedList(this.data);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<FormsListBean> CREATOR = new Creator<FormsListBean>() {
                @Override
                public FormsListBean createFromParcel(Parcel source) {
                    return new FormsListBean(source);
                }

                @Override
                public FormsListBean[] newArray(int size) {
                    return new FormsListBean[size];
                }
            };
        }

        protected ResultBean(Parcel in) {
            // Rebuilding formsList rebuilds the whole tree below it, level by level, through each
            // nested CREATOR.
            this.formsList = in.createTypedArrayList(FormsListBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.formsList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }

    /**
     * Three strings come first, then result. writeToParcel keeps the same order.
     */
    protected GameRecgDetail(Parcel in) {
        this.code = in.readString();
        this.errorCode = in.readString();
        this.errorMessage = in.readString();
        // ResultBean's loader resolves the stored class name. A null result comes back null.
        this.result = in.readParcelable(ResultBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.errorCode);
        dest.writeString(this.errorMessage);
        dest.writeParcelable(this.result, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Entry point when a whole form is read back from a Parcel. It starts the chain of nested
     * creators.
     */
    public static final Creator<GameRecgDetail> CREATOR = new Creator<GameRecgDetail>() {
        @Override
        public GameRecgDetail createFromParcel(Parcel source) {
            return new GameRecgDetail(source);
        }

        @Override
        public GameRecgDetail[] newArray(int size) {
            return new GameRecgDetail[size];
        }
    };
}
