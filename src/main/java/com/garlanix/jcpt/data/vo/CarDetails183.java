/*
 * Parses a JSON payload with Gson into a wrapper whose single Data field holds a
 * TaskDetailModelEntity, and lets the whole object tree travel through Android Parcels. The entity
 * carries scalar task fields, four picture lists that start empty, an optional fifth list, an
 * Integer list, and seven nested beans that each carry IsEdit, BackReason and a local modified
 * flag alongside their own data. Writing goes top-down: the wrapper lets its superclass write
 * first and then nests the entity, which nests each bean; every reader mirrors that order exactly.
 * Two helpers classify the task by comparing the product type id string.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.garlanix.jcpt.base.BaseObject;

import java.util.ArrayList;

/**
 * Top-level object. Gson fills it from JSON, and Android rebuilds it from a Parcel through
 * CREATOR. Its only declared constructor reads from a Parcel, so JSON input goes through
 * objectFromData instead.
 */
public class CarDetails183 extends BaseObject implements Parcelable {

	/**
	 * Gson's default settings match JSON keys to field names exactly, so the payload key must be
	 * the capitalised Data. The accessor names, TaskDetailModel, play no part in parsing. The
	 * field is null when the key is absent.
	 */
	private TaskDetailModelEntity Data;

	/**
	 * Builds a new Gson with default settings on every call and maps the whole string onto this
	 * class. Example: {"Data":{"TaskType":2}} yields an object whose
	 * getTaskDetailModel().getTaskType() returns 2. Malformed JSON makes Gson throw a
	 * JsonSyntaxException rather than return a partial object.
	 */
	public static CarDetails183 objectFromData(String str) {

		return new Gson().fromJson(str, CarDetails183.class);
	}

	/**
	 * Returns the Data field itself. Because the getter and setter names differ from the field,
	 * renaming the field would change the expected JSON key while these methods kept compiling.
	 */
	public TaskDetailModelEntity getTaskDetailModel() {
		return Data;
	}

	public void setTaskDetailModel(TaskDetailModelEntity Data) {
		this.Data = Data;
	}

	/**
	 * Body of the task payload. Every JSON key must match one of these capitalised field names
	 * exactly. Each nested bean is Parcelable on its own, so writeToParcel can embed it with
	 * writeParcelable.
	 */
	public static class TaskDetailModelEntity implements Parcelable {

		/**
		 * NewEdition, TaskVersion, TaskType and ConfigID are primitives, so a key missing from the
		 * JSON leaves them at 0. A real 0 and an absent value cannot be told apart.
		 */
		private int NewEdition;
		private String CreateTime;
		private int TaskVersion;
		private String TaskBackTime;
		private String Mileage;
		private String TaskBackReason;
		private String LikeMan;
		private String LikeTel;
		private String LikeAddr;
		private String Vin;
		private VideoPathBean VideoPath;
		private BusinessPriceBean BusinessPrice;
		private String OrderNo;
		private CarInfoBean CarInfo;
		private String TaskOwnerName;
		private TasktelBean Tasktel;
		private String Status;
		private OrderCityBean OrderCity;
		private ProductTypeInfoBean ProductTypeInfo;
		private RecordDateBean RecordDate;
		private int TaskType;
		private String CarId;
		private String RefuseReason;
		private String TaskBackMsg;
		private String ProgramId;
		private String ConfigName;
		private int ConfigID;
		private String DealerUsers;
		private String Des;

		/**
		 * Written with writeList and read back into a list allocated just before readList, so
		 * after the Parcel constructor or readFromParcel this field is never null. It can still be
		 * null right after Gson parsing when the key is absent.
		 */
		private ArrayList<Integer> SpecialProvinceList;

		/**
		 * These four lists start empty when the no-argument constructor runs, and Gson uses that
		 * constructor. Callers can therefore add to them without a null check unless a setter, the
		 * JSON or a Parcel replaced them with null; createTypedArrayList returns null when a null
		 * list was written.
		 */
		private ArrayList<PicListEntity> PicProceduresList = new ArrayList<>();
		private ArrayList<PicListEntity> PicList = new ArrayList<>();
		private ArrayList<PicListEntity> PicMoreList = new ArrayList<>();
		private ArrayList<PicListEntity> PicSpecialList = new ArrayList<>();
		/**
		 * Unlike the four lists above, this list has no initialiser, so it stays null until it is
		 * set. It is also the last item in the entity's parcel layout.
		 */
		private ArrayList<PicListEntity> AddPicList;


		public String getDealerUsers() {
			return DealerUsers;
		}

		public void setDealerUsers(String dealerUsers) {
			DealerUsers = dealerUsers;
		}

		public ArrayList<Integer> getSpecialProvinceList() {
			return SpecialProvinceList;
		}

		public void setSpecialProvinceList(ArrayList<Integer> specialProvinceList) {
			SpecialProvinceList = specialProvinceList;
		}

		public int getTaskVersion() {
			return TaskVersion;
		}

		public void setTaskVersion(int taskVersion) {
			TaskVersion = taskVersion;
		}

		public String getDes() {
			return Des;
		}

		public void setDes(String Des) {
			this.Des = Des;
		}

		public int getNewEdition() {
			return NewEdition;
		}

		public void setNewEdition(int NewEdition) {
			this.NewEdition = NewEdition;
		}

		public String getTaskBackMsg() {
			return TaskBackMsg;
		}

		public void setTaskBackMsg(String TaskBackMsg) {
			this.TaskBackMsg = TaskBackMsg;
		}

		public String getRefuseReason() {
			return RefuseReason;
		}

		public void setRefuseReason(String RefuseReason) {
			this.RefuseReason = RefuseReason;
		}

		public String getCarId() {
			return CarId;
		}

		public void setCarId(String CarId) {
			this.CarId = CarId;
		}

		/**
		 * Returns the stored list rather than a copy, so changes the caller makes are seen by this
		 * entity and by the next writeToParcel. The other list getters behave the same way.
		 */
		public ArrayList<PicListEntity> getPicProceduresList() {
			return PicProceduresList;
		}

		public void setPicProceduresList(ArrayList<PicListEntity> PicProceduresList) {
			this.PicProceduresList = PicProceduresList;
		}

		public ArrayList<PicListEntity> getPicMoreList() {
			return PicMoreList;
		}

		public void setPicMoreList(ArrayList<PicListEntity> picMoreList) {
			PicMoreList = picMoreList;
		}
		public ArrayList<PicListEntity> getAddPicList() {
			return AddPicList;
		}

		public void setAddPicList(ArrayList<PicListEntity> addPicList) {
			this.AddPicList = addPicList;
		}

		/**
		 * Parses JSON that is the entity itself, without the outer Data key that
		 * CarDetails183.objectFromData expects.
		 */
		public static TaskDetailModelEntity objectFromData(String str) {

			return new Gson().fromJson(str, TaskDetailModelEntity.class);
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public void setCreateTime(String CreateTime) {
			this.CreateTime = CreateTime;
		}

		public String getTaskBackTime() {
			return TaskBackTime;
		}

		public void setTaskBackTime(String TaskBackTime) {
			this.TaskBackTime = TaskBackTime;
		}

		public String getMileage() {
			return Mileage;
		}

		public void setMileage(String Mileage) {
			this.Mileage = Mileage;
		}

		public String getTaskBackReason() {
			return TaskBackReason;
		}

		public void setTaskBackReason(String TaskBackReason) {
			this.TaskBackReason = TaskBackReason;
		}

		public String getLikeMan() {
			return LikeMan;
		}

		public void setLikeMan(String LikeMan) {
			this.LikeMan = LikeMan;
		}

		public String getLikeTel() {
			return LikeTel;
		}

		public void setLikeTel(String LikeTel) {
			this.LikeTel = LikeTel;
		}

		public String getLikeAddr() {
			return LikeAddr;
		}

		public void setLikeAddr(String LikeAddr) {
			this.LikeAddr = LikeAddr;
		}

		public String getVin() {
			return Vin;
		}

		public void setVin(String Vin) {
			this.Vin = Vin;
		}

		public VideoPathBean getVideoPath() {
			return VideoPath;
		}

		public void setVideoPath(VideoPathBean VideoPath) {
			this.VideoPath = VideoPath;
		}

		public BusinessPriceBean getBusinessPrice() {
			return BusinessPrice;
		}

		public void setBusinessPrice(BusinessPriceBean BusinessPrice) {
			this.BusinessPrice = BusinessPrice;
		}

		public String getOrderNo() {
			return OrderNo;
		}

		public void setOrderNo(String OrderNo) {
			this.OrderNo = OrderNo;
		}

		public CarInfoBean getCarInfo() {
			return CarInfo;
		}

		public void setCarInfo(CarInfoBean CarInfo) {
			this.CarInfo = CarInfo;
		}

		public String getTaskOwnerName() {
			return TaskOwnerName;
		}

		public void setTaskOwnerName(String TaskOwnerName) {
			this.TaskOwnerName = TaskOwnerName;
		}

		public TasktelBean getTasktel() {
			return Tasktel;
		}

		public void setTasktel(TasktelBean Tasktel) {
			this.Tasktel = Tasktel;
		}

		public String getStatus() {
			return Status;
		}

		public void setStatus(String Status) {
			this.Status = Status;
		}

		public OrderCityBean getOrderCity() {
			return OrderCity;
		}

		public void setOrderCity(OrderCityBean OrderCity) {
			this.OrderCity = OrderCity;
		}

		public ProductTypeInfoBean getProductTypeInfo() {
			return ProductTypeInfo;
		}

		public void setProductTypeInfo(ProductTypeInfoBean ProductTypeInfo) {
			this.ProductTypeInfo = ProductTypeInfo;
		}

		public RecordDateBean getRecordDate() {
			return RecordDate;
		}

		public void setRecordDate(RecordDateBean RecordDate) {
			this.RecordDate = RecordDate;
		}

		public int getTaskType() {
			return TaskType;
		}

		public void setTaskType(int TaskType) {
			this.TaskType = TaskType;
		}

		public String getProgramId() {
			return ProgramId;
		}

		public void setProgramId(String ProgramId) {
			this.ProgramId = ProgramId;
		}

		public ArrayList<PicListEntity> getPicList() {
			return PicList;
		}

		public ArrayList<PicListEntity> getPicSpecialList() {
			return PicSpecialList;
		}

		public void setPicSpecialList(ArrayList<PicListEntity> picSpecialList) {
			PicSpecialList = picSpecialList;
		}

		public void setPicList(ArrayList<PicListEntity> PicList) {
			this.PicList = PicList;
		}

		public String getConfigName() {
			return ConfigName;
		}

		public void setConfigName(String configName) {
			ConfigName = configName;
		}

		public int getConfigID() {
			return ConfigID;
		}

		public void setConfigID(int configID) {
			ConfigID = configID;
		}

		/**
		 * Android finds CREATOR by reflection, so the field must stay public static final and keep
		 * that exact name regardless of this getter.
		 */
		public static Creator<TaskDetailModelEntity> getCREATOR() {
			return CREATOR;
		}

		/**
		 * Gson and manual construction use this constructor. Running it applies the field
		 * initialisers that make the four picture lists empty instead of null.
		 */
		public TaskDetailModelEntity() {
		}

		/**
		 * Returns true only when ProductTypeInfo exists and its ProductTypeId equals the text
		 * "13". The comparison is on strings, so "13" gives true while "013" gives false. A
		 * missing ProductTypeInfo yields false.
		 */
		public boolean isTCKG(){
		return	 getProductTypeInfo() != null && getProductTypeInfo().getProductTypeId().equals("13");
		}
		/**
		 * Uses the same guard as isTCKG but accepts either "14" or "11". For example, id "11"
		 * returns true and "13" returns false, so isTCKG and isYGKG are never both true for one
		 * object.
		 */
		public boolean isYGKG(){
			return	 getProductTypeInfo() != null && (getProductTypeInfo().getProductTypeId().equals("14") || getProductTypeInfo().getProductTypeId().equals("11"));
		}

		/**
		 * Bean holding a single Value string plus IsEdit, BackReason and the modified flag.
		 * writeToParcel and the Parcel constructor must keep the same order: Value, IsEdit,
		 * BackReason, modified.
		 */
		public static class RecordDateBean implements Parcelable {

			private String Value;
			private int IsEdit;
			private String BackReason;
			/**
			 * Starts false. Gson sets it only if the JSON contains a key named modified, and it
			 * survives parcelling as one byte.
			 */
			private boolean modified;

			public boolean isModified() {
				return modified;
			}

			public void setModified(boolean modified) {
				this.modified = modified;
			}

			public static RecordDateBean objectFromData(String str) {

				return new Gson().fromJson(str, RecordDateBean.class);
			}

			public String getValue() {
				return Value;
			}

			public void setValue(String Value) {
				this.Value = Value;
			}

			public int getIsEdit() {
				return IsEdit;
			}

			public void setIsEdit(int IsEdit) {
				this.IsEdit = IsEdit;
			}

			public String getBackReason() {
				return BackReason;
			}

			public void setBackReason(String BackReason) {
				this.BackReason = BackReason;
			}

			public RecordDateBean() {
			}


			@Override
			public int describeContents() {
				return 0;
			}

			/**
			 * modified is encoded as byte 1 for true and 0 for false. The Parcel constructor turns
			 * any non-zero byte back into true.
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(this.Value);
				dest.writeInt(this.IsEdit);
				dest.writeString(this.BackReason);
				dest.writeByte(this.modified ? (byte) 1 : (byte) 0);
			}

			/**
			 * Reads the fields in the exact order writeToParcel wrote them. Reading anything other
			 * than Value as the first string would shift every later field.
			 */
			protected RecordDateBean(Parcel in) {
				this.Value = in.readString();
				this.IsEdit = in.readInt();
				this.BackReason = in.readString();
				this.modified = in.readByte() != 0;
			}

			/**
			 * Android requires this for Parcelable. readParcelable in TaskDetailModelEntity finds
			 * this field through the class loader it is given, then calls createFromParcel.
			 */
			public static final Creator<RecordDateBean> CREATOR = new Creator<RecordDateBean>() {
				@Override
				public RecordDateBean createFromParcel(Parcel source) {
					return new RecordDateBean(source);
				}

				@Override
				public RecordDateBean[] newArray(int size) {
					return new RecordDateBean[size];
				}
			};
		}

		/**
		 * Product type bean whose ProductTypeId string is the value isTCKG and isYGKG compare
		 * against.
		 */
		public static class ProductTypeInfoBean implements Parcelable {

			private String ProductTypeId;
			private String ProductTypeName;
			private String ProductTypeImage;
			private int IsEdit;
			private String BackReason;
			private boolean modified;

			public boolean isModified() {
				return modified;
			}

			public void setModified(boolean modified) {
				this.modified = modified;
			}
			public static ProductTypeInfoBean objectFromData(String str) {

				return new Gson().fromJson(str, ProductTypeInfoBean.class);
			}

			public String getProductTypeId() {
				return ProductTypeId;
			}

			public void setProductTypeId(String ProductTypeId) {
				this.ProductTypeId = ProductTypeId;
			}

			public String getProductTypeName() {
				return ProductTypeName;
			}

			public void setProductTypeName(String ProductTypeName) {
				this.ProductTypeName = ProductTypeName;
			}

			public String getProductTypeImage() {
				return ProductTypeImage;
			}

			public void setProductTypeImage(String ProductTypeImage) {
				this.ProductTypeImage = ProductTypeImage;
			}

			public int getIsEdit() {
				return IsEdit;
			}

			public void setIsEdit(int IsEdit) {
				this.IsEdit = IsEdit;
			}

			public String getBackReason() {
				return BackReason;
			}

			public void setBackReason(String BackReason) {
				this.BackReason = BackReason;
			}

			public ProductTypeInfoBean() {
			}


			@Override
			public int describeContents() {
				return 0;
			}

			/**
			 * The parcel order is ProductTypeId, ProductTypeName, ProductTypeImage, IsEdit,
			 * BackReason, modified. The Parcel constructor below reads the same sequence.
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(this.ProductTypeId);
				dest.writeString(this.ProductTypeName);
				dest.writeString(this.ProductTypeImage);
				dest.writeInt(this.IsEdit);
				dest.writeString(this.BackReason);
				dest.writeByte(this.modified ? (byte) 1 : (byte) 0);
			}

			protected ProductTypeInfoBean(Parcel in) {
				this.ProductTypeId = in.readString();
				this.ProductTypeName = in.readString();
				this.ProductTypeImage = in.readString();
				this.IsEdit = in.readInt();
				this.BackReason = in.readString();
				this.modified = in.readByte() != 0;
			}

			public static final Creator<ProductTypeInfoBean> CREATOR = new Creator<ProductTypeInfoBean>() {
				@Override
				public ProductTypeInfoBean createFromParcel(Parcel source) {
					return new ProductTypeInfoBean(source);
				}

				@Override
				public ProductTypeInfoBean[] newArray(int size) {
					return new ProductTypeInfoBean[size];
				}
			};
		}

		/**
		 * City bean with names stored as strings and ids as ints. The ints stay 0 when the JSON
		 * omits them, so an id of 0 cannot be told apart from a missing id.
		 */
		public static class OrderCityBean implements Parcelable {

			private String OrderCityName;
			private String OrderProvinceName;
			private int OrderProvinceId;
			private int OrderCityId;
			private int IsEdit;
			private String BackReason;
			private boolean modified;

			public boolean isModified() {
				return modified;
			}

			public void setModified(boolean modified) {
				this.modified = modified;
			}
			public static OrderCityBean objectFromData(String str) {

				return new Gson().fromJson(str, OrderCityBean.class);
			}

			public String getOrderCityName() {
				return OrderCityName;
			}

			public void setOrderCityName(String OrderCityName) {
				this.OrderCityName = OrderCityName;
			}

			public String getOrderProvinceName() {
				return OrderProvinceName;
			}

			public void setOrderProvinceName(String OrderProvinceName) {
				this.OrderProvinceName = OrderProvinceName;
			}

			public int getOrderProvinceId() {
				return OrderProvinceId;
			}

			public void setOrderProvinceId(int OrderProvinceId) {
				this.OrderProvinceId = OrderProvinceId;
			}

			public int getOrderCityId() {
				return OrderCityId;
			}

			public void setOrderCityId(int OrderCityId) {
				this.OrderCityId = OrderCityId;
			}

			public int getIsEdit() {
				return IsEdit;
			}

			public void setIsEdit(int IsEdit) {
				this.IsEdit = IsEdit;
			}

			public String getBackReason() {
				return BackReason;
			}

			public void setBackReason(String BackReason) {
				this.BackReason = BackReason;
			}


			@Override
			public int describeContents() {
				return 0;
			}

			/**
			 * Strings and ints are interleaved here: two strings, three ints, one string, then one
			 * byte. The reader must use the same type at each position, or the parcel data
			 * misaligns.
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(this.OrderCityName);
				dest.writeString(this.OrderProvinceName);
				dest.writeInt(this.OrderProvinceId);
				dest.writeInt(this.OrderCityId);
				dest.writeInt(this.IsEdit);
				dest.writeString(this.BackReason);
				dest.writeByte(this.modified ? (byte) 1 : (byte) 0);
			}

			public OrderCityBean() {
			}

			/**
			 * Mirrors writeToParcel field by field. It is declared after the public no-argument
			 * constructor, but where it sits in the class has no effect on the parcel order.
			 */
			protected OrderCityBean(Parcel in) {
				this.OrderCityName = in.readString();
				this.OrderProvinceName = in.readString();
				this.OrderProvinceId = in.readInt();
				this.OrderCityId = in.readInt();
				this.IsEdit = in.readInt();
				this.BackReason = in.readString();
				this.modified = in.readByte() != 0;
			}

			public static final Creator<OrderCityBean> CREATOR = new Creator<OrderCityBean>() {
				@Override
				public OrderCityBean createFromParcel(Parcel source) {
					return new OrderCityBean(source);
				}

				@Override
				public OrderCityBean[] newArray(int size) {
					return new OrderCityBean[size];
				}
			};
		}

		/**
		 * Same shape as RecordDateBean: Value, IsEdit, BackReason and modified, written and read
		 * in that order.
		 */
		public static class TasktelBean implements Parcelable {

			private String Value;
			private int IsEdit;
			private String BackReason;
			private boolean modified;

			public boolean isModified() {
				return modified;
			}

			public void setModified(boolean modified) {
				this.modified = modified;
			}
			public static TasktelBean objectFromData(String str) {

				return new Gson().fromJson(str, TasktelBean.class);
			}

			public String getValue() {
				return Value;
			}

			public void setValue(String Value) {
				this.Value = Value;
			}

			public int getIsEdit() {
				return IsEdit;
			}

			public void setIsEdit(int IsEdit) {
				this.IsEdit = IsEdit;
			}

			public String getBackReason() {
				return BackReason;
			}

			public void setBackReason(String BackReason) {
				this.BackReason = BackReason;
			}


			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(this.Value);
				dest.writeInt(this.IsEdit);
				dest.writeString(this.BackReason);
				dest.writeByte(this.modified ? (byte) 1 : (byte) 0);
			}

			public TasktelBean() {
			}

			protected TasktelBean(Parcel in) {
				this.Value = in.readString();
				this.IsEdit = in.readInt();
				this.BackReason = in.readString();
				this.modified = in.readByte() != 0;
			}

			public static final Creator<TasktelBean> CREATOR = new Creator<TasktelBean>() {
				@Override
				public TasktelBean createFromParcel(Parcel source) {
					return new TasktelBean(source);
				}

				@Override
				public TasktelBean[] newArray(int size) {
					return new TasktelBean[size];
				}
			};
		}

		/**
		 * Bean whose parcel layout follows the order in writeToParcel, not the order of the
		 * getters. For example, FullName is written after BackReason rather than next to the other
		 * name fields.
		 */
		public static class CarInfoBean implements Parcelable {

			private String MakeId;
			private String ModelId;
			private String MakeName;
			private String ModelName;
			private String Perf_DriveType;
			private String TransmissionType;
			private String Engine_Exhaust;
			private int IsEdit;
			private String BackReason;
			private String FullName;
			private boolean modified;

			public boolean isModified() {
				return modified;
			}

			public void setModified(boolean modified) {
				this.modified = modified;
			}
			public static CarInfoBean objectFromData(String str) {

				return new Gson().fromJson(str, CarInfoBean.class);
			}

			public String getMakeId() {
				return MakeId;
			}

			public void setMakeId(String MakeId) {
				this.MakeId = MakeId;
			}

			public String getModelId() {
				return ModelId;
			}

			public void setModelId(String ModelId) {
				this.ModelId = ModelId;
			}

			public String getFullName() {
				return FullName;
			}

			public void setFullName(String FullName) {
				this.FullName = FullName;
			}

			public String getMakeName() {
				return MakeName;
			}

			public void setMakeName(String MakeName) {
				this.MakeName = MakeName;
			}

			public String getModelName() {
				return ModelName;
			}

			public void setModelName(String ModelName) {
				this.ModelName = ModelName;
			}

			public String getPerf_DriveType() {
				return Perf_DriveType;
			}

			public void setPerf_DriveType(String Perf_DriveType) {
				this.Perf_DriveType = Perf_DriveType;
			}

			public String getTransmissionType() {
				return TransmissionType;
			}

			public void setTransmissionType(String TransmissionType) {
				this.TransmissionType = TransmissionType;
			}

			public String getEngine_Exhaust() {
				return Engine_Exhaust;
			}

			public void setEngine_Exhaust(String Engine_Exhaust) {
				this.Engine_Exhaust = Engine_Exhaust;
			}

			public int getIsEdit() {
				return IsEdit;
			}

			public void setIsEdit(int IsEdit) {
				this.IsEdit = IsEdit;
			}

			public String getBackReason() {
				return BackReason;
			}

			public void setBackReason(String BackReason) {
				this.BackReason = BackReason;
			}

			public CarInfoBean() {
			}


			@Override
			public int describeContents() {
				return 0;
			}

			/**
			 * Writes eleven values: seven strings, then IsEdit, BackReason, FullName and the
			 * modified byte. The Parcel constructor must read the same eleven values in this
			 * order.
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(this.MakeId);
				dest.writeString(this.ModelId);
				dest.writeString(this.MakeName);
				dest.writeString(this.ModelName);
				dest.writeString(this.Perf_DriveType);
				dest.writeString(this.TransmissionType);
				dest.writeString(this.Engine_Exhaust);
				dest.writeInt(this.IsEdit);
				dest.writeString(this.BackReason);
				dest.writeString(this.FullName);
				dest.writeByte(this.modified ? (byte) 1 : (byte) 0);
			}

			protected CarInfoBean(Parcel in) {
				this.MakeId = in.readString();
				this.ModelId = in.readString();
				this.MakeName = in.readString();
				this.ModelName = in.readString();
				this.Perf_DriveType = in.readString();
				this.TransmissionType = in.readString();
				this.Engine_Exhaust = in.readString();
				this.IsEdit = in.readInt();
				this.BackReason = in.readString();
				this.FullName = in.readString();
				this.modified = in.readByte() != 0;
			}

			public static final Creator<CarInfoBean> CREATOR = new Creator<CarInfoBean>() {
				@Override
				public CarInfoBean createFromParcel(Parcel source) {
					return new CarInfoBean(source);
				}

				@Override
				public CarInfoBean[] newArray(int size) {
					return new CarInfoBean[size];
				}
			};
		}

		/**
		 * Holds Value as a string, so any number in it reaches callers as text. IsEdit, BackReason
		 * and modified follow it in the parcel.
		 */
		public static class BusinessPriceBean implements Parcelable {

			private String Value;
			private int IsEdit;
			private String BackReason;
			private boolean modified;

			public boolean isModified() {
				return modified;
			}

			public void setModified(boolean modified) {
				this.modified = modified;
			}

			public static BusinessPriceBean objectFromData(String str) {

				return new Gson().fromJson(str, BusinessPriceBean.class);
			}

			public String getValue() {
				return Value;
			}

			public void setValue(String Value) {
				this.Value = Value;
			}

			public int getIsEdit() {
				return IsEdit;
			}

			public void setIsEdit(int IsEdit) {
				this.IsEdit = IsEdit;
			}

			public String getBackReason() {
				return BackReason;
			}

			public void setBackReason(String BackReason) {
				this.BackReason = BackReason;
			}


			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(this.Value);
				dest.writeInt(this.IsEdit);
				dest.writeString(this.BackReason);
				dest.writeByte(this.modified ? (byte) 1 : (byte) 0);
			}

			public BusinessPriceBean() {
			}

			protected BusinessPriceBean(Parcel in) {
				this.Value = in.readString();
				this.IsEdit = in.readInt();
				this.BackReason = in.readString();
				this.modified = in.readByte() != 0;
			}

			public static final Creator<BusinessPriceBean> CREATOR = new Creator<BusinessPriceBean>() {
				@Override
				public BusinessPriceBean createFromParcel(Parcel source) {
					return new BusinessPriceBean(source);
				}

				@Override
				public BusinessPriceBean[] newArray(int size) {
					return new BusinessPriceBean[size];
				}
			};
		}

		/**
		 * Has the same four-field layout as TasktelBean and BusinessPriceBean. The three are
		 * distinct types, each with its own CREATOR that readParcelable looks up by class name.
		 */
		public static class VideoPathBean implements Parcelable {

			private String Value;
			private int IsEdit;
			private String BackReason;
			private boolean modified;

			public boolean isModified() {
				return modified;
			}

			public void setModified(boolean modified) {
				this.modified = modified;
			}
			public static VideoPathBean objectFromData(String str) {

				return new Gson().fromJson(str, VideoPathBean.class);
			}

			public String getValue() {
				return Value;
			}

			public void setValue(String Value) {
				this.Value = Value;
			}

			public int getIsEdit() {
				return IsEdit;
			}

			public void setIsEdit(int IsEdit) {
				this.IsEdit = IsEdit;
			}

			public String getBackReason() {
				return BackReason;
			}

			public void setBackReason(String BackReason) {
				this.BackReason = BackReason;
			}

			public VideoPathBean() {
			}


			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(this.Value);
				dest.writeInt(this.IsEdit);
				dest.writeString(this.BackReason);
				dest.writeByte(this.modified ? (byte) 1 : (byte) 0);
			}

			protected VideoPathBean(Parcel in) {
				this.Value = in.readString();
				this.IsEdit = in.readInt();
				this.BackReason = in.readString();
				this.modified = in.readByte() != 0;
			}

			public static final Creator<VideoPathBean> CREATOR = new Creator<VideoPathBean>() {
				@Override
				public VideoPathBean createFromParcel(Parcel source) {
					return new VideoPathBean(source);
				}

				@Override
				public VideoPathBean[] newArray(int size) {
					return new VideoPathBean[size];
				}
			};
		}
		/**
		 * Defines the entity's parcel layout. The order differs from the field declarations: the
		 * picture lists come after TaskType, and SpecialProvinceList and AddPicList come last.
		 * Both the Parcel constructor and readFromParcel must repeat this order exactly, so adding
		 * a field means adding it at the same position in all three methods.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.NewEdition);
			dest.writeString(this.CreateTime);
			dest.writeInt(this.TaskVersion);
			dest.writeString(this.TaskBackTime);
			dest.writeString(this.Mileage);
			dest.writeString(this.TaskBackReason);
			dest.writeString(this.LikeMan);
			dest.writeString(this.LikeTel);
			dest.writeString(this.LikeAddr);
			dest.writeString(this.Vin);
			// writeParcelable stores the nested bean's class name before its data, so
			// readParcelable can pick the right CREATOR. A null bean is recorded as null and read
			// back as null.
			dest.writeParcelable(this.VideoPath, flags);
			dest.writeParcelable(this.BusinessPrice, flags);
			dest.writeString(this.OrderNo);
			dest.writeParcelable(this.CarInfo, flags);
			dest.writeString(this.TaskOwnerName);
			dest.writeParcelable(this.Tasktel, flags);
			dest.writeString(this.Status);
			dest.writeParcelable(this.OrderCity, flags);
			dest.writeParcelable(this.ProductTypeInfo, flags);
			dest.writeParcelable(this.RecordDate, flags);
			dest.writeInt(this.TaskType);
			// writeTypedList writes a count followed by each element through PicListEntity's own
			// writeToParcel, without class names. The reader must therefore supply
			// PicListEntity.CREATOR, and a null list comes back null.
			dest.writeTypedList(this.PicProceduresList);
			dest.writeTypedList(this.PicList);
			dest.writeTypedList(this.PicMoreList);
			dest.writeTypedList(this.PicSpecialList);
			dest.writeString(this.CarId);
			dest.writeString(this.RefuseReason);
			dest.writeString(this.TaskBackMsg);
			dest.writeString(this.ProgramId);
			dest.writeString(this.ConfigName);
			dest.writeInt(this.ConfigID);
			dest.writeString(this.DealerUsers);
			dest.writeString(this.Des);
			// writeList tags each Integer with its type, unlike writeTypedList. The matching
			// readList needs a class loader and an existing list to fill.
			dest.writeList(this.SpecialProvinceList);
			// Last item written; every reader also consumes it last.
			dest.writeTypedList(this.AddPicList);
		}

		/**
		 * Refills an existing instance from a Parcel, using the same sequence as the Parcel
		 * constructor. CREATOR does not call it, because CREATOR builds a new object, so this
		 * method must be kept in step with writeToParcel separately.
		 */
		public void readFromParcel(Parcel source) {
			this.NewEdition = source.readInt();
			this.CreateTime = source.readString();
			this.TaskVersion = source.readInt();
			this.TaskBackTime = source.readString();
			this.Mileage = source.readString();
			this.TaskBackReason = source.readString();
			this.LikeMan = source.readString();
			this.LikeTel = source.readString();
			this.LikeAddr = source.readString();
			this.Vin = source.readString();
			// Each nested bean needs a class loader that can resolve its class. The loader of that
			// bean's own class is used.
			this.VideoPath = source.readParcelable(VideoPathBean.class.getClassLoader());
			this.BusinessPrice = source.readParcelable(BusinessPriceBean.class.getClassLoader());
			this.OrderNo = source.readString();
			this.CarInfo = source.readParcelable(CarInfoBean.class.getClassLoader());
			this.TaskOwnerName = source.readString();
			this.Tasktel = source.readParcelable(TasktelBean.class.getClassLoader());
			this.Status = source.readString();
			this.OrderCity = source.readParcelable(OrderCityBean.class.getClassLoader());
			this.ProductTypeInfo = source.readParcelable(ProductTypeInfoBean.class.getClassLoader());
			this.RecordDate = source.readParcelable(RecordDateBean.class.getClassLoader());
			this.TaskType = source.readInt();
			// Replaces the current list outright rather than adding to it, so a null list written
			// by writeToParcel leaves the field null here.
			this.PicProceduresList = source.createTypedArrayList(PicListEntity.CREATOR);
			this.PicList = source.createTypedArrayList(PicListEntity.CREATOR);
			this.PicMoreList = source.createTypedArrayList(PicListEntity.CREATOR);
			this.PicSpecialList = source.createTypedArrayList(PicListEntity.CREATOR);
			this.CarId = source.readString();
			this.RefuseReason = source.readString();
			this.TaskBackMsg = source.readString();
			this.ProgramId = source.readString();
			this.ConfigName = source.readString();
			this.ConfigID = source.readInt();
			this.DealerUsers = source.readString();
			this.Des = source.readString();
			// A new list is allocated before readList fills it, so any list the instance held
			// before this call is dropped rather than appended to.
			this.SpecialProvinceList = new ArrayList<Integer>();
			source.readList(this.SpecialProvinceList, Integer.class.getClassLoader());
			this.AddPicList = source.createTypedArrayList(PicListEntity.CREATOR);
		}

		/**
		 * Called by CREATOR.createFromParcel. The field initialisers run before this body, but
		 * every list field is then overwritten with what the parcel holds.
		 */
		protected TaskDetailModelEntity(Parcel in) {
			this.NewEdition = in.readInt();
			this.CreateTime = in.readString();
			this.TaskVersion = in.readInt();
			this.TaskBackTime = in.readString();
			this.Mileage = in.readString();
			this.TaskBackReason = in.readString();
			this.LikeMan = in.readString();
			this.LikeTel = in.readString();
			this.LikeAddr = in.readString();
			this.Vin = in.readString();
			this.VideoPath = in.readParcelable(VideoPathBean.class.getClassLoader());
			this.BusinessPrice = in.readParcelable(BusinessPriceBean.class.getClassLoader());
			this.OrderNo = in.readString();
			this.CarInfo = in.readParcelable(CarInfoBean.class.getClassLoader());
			this.TaskOwnerName = in.readString();
			this.Tasktel = in.readParcelable(TasktelBean.class.getClassLoader());
			this.Status = in.readString();
			this.OrderCity = in.readParcelable(OrderCityBean.class.getClassLoader());
			this.ProductTypeInfo = in.readParcelable(ProductTypeInfoBean.class.getClassLoader());
			this.RecordDate = in.readParcelable(RecordDateBean.class.getClassLoader());
			this.TaskType = in.readInt();
			this.PicProceduresList = in.createTypedArrayList(PicListEntity.CREATOR);
			this.PicList = in.createTypedArrayList(PicListEntity.CREATOR);
			this.PicMoreList = in.createTypedArrayList(PicListEntity.CREATOR);
			this.PicSpecialList = in.createTypedArrayList(PicListEntity.CREATOR);
			this.CarId = in.readString();
			this.RefuseReason = in.readString();
			this.TaskBackMsg = in.readString();
			this.ProgramId = in.readString();
			this.ConfigName = in.readString();
			this.ConfigID = in.readInt();
			this.DealerUsers = in.readString();
			this.Des = in.readString();
			// SpecialProvinceList is always non-null after this constructor. AddPicList and the
			// four picture lists can be null if null lists were written.
			this.SpecialProvinceList = new ArrayList<Integer>();
			in.readList(this.SpecialProvinceList, Integer.class.getClassLoader());
			this.AddPicList = in.createTypedArrayList(PicListEntity.CREATOR);
		}

		/**
		 * Returns 0 because no field holds a file descriptor; the nested beans and the wrapper
		 * return 0 for the same reason.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Lets Android, and the wrapper's Parcel constructor through readParcelable, rebuild the
		 * entity as a new object. newArray supports typed array reads.
		 */
		public static final Parcelable.Creator<TaskDetailModelEntity> CREATOR = new Parcelable.Creator<TaskDetailModelEntity>() {
			@Override
			public TaskDetailModelEntity createFromParcel(Parcel source) {
				return new TaskDetailModelEntity(source);
			}

			@Override
			public TaskDetailModelEntity[] newArray(int size) {
				return new TaskDetailModelEntity[size];
			}
		};
	}

	/**
	 * Static accessor for the wrapper's CREATOR, matching TaskDetailModelEntity.getCREATOR.
	 */
	public static Creator<CarDetails183> getCREATOR() {
		return CREATOR;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass writes its part first and the entity follows. The Parcel constructor
		// reads in the same two steps: super(in), then readParcelable.
		super.writeToParcel(dest, flags);
		// A null Data is written as a null parcelable and comes back null.
		dest.writeParcelable(this.Data, flags);
	}

	protected CarDetails183(Parcel in) {
		super(in);
		// Uses the entity class's loader so readParcelable can resolve TaskDetailModelEntity and
		// its CREATOR from the class name stored in the parcel.
		this.Data = in.readParcelable(TaskDetailModelEntity.class.getClassLoader());
	}

	/**
	 * No field here is a file descriptor, so the contents mask is 0.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android reads this public static field by reflection when a CarDetails183 is taken out of a
	 * Parcel, Intent or Bundle. createFromParcel delegates to the protected constructor, which
	 * runs super(in) before reading Data.
	 */
	public static final Parcelable.Creator<CarDetails183> CREATOR = new Parcelable.Creator<CarDetails183>() {
		@Override
		public CarDetails183 createFromParcel(Parcel source) {
			return new CarDetails183(source);
		}

		@Override
		public CarDetails183[] newArray(int size) {
			return new CarDetails183[size];
		}
	};
}
