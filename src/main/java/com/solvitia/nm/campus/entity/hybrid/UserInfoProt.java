package com.solvitia.nm.campus.entity.hybrid;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class UserInfoProt {
    private UserInfoProt() {
    }

    private static GeneratedMessage.FieldAccessorTable internal_static_UserInfo_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_UserInfo_descriptor;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = new String[]{"\n\u0012UserInfoProt.proto\"Ó\u0001\n\bUserInfo\u0012\f\n\u0004ucid\u0018\u0001 \u0002(\u0005\u0012\r\n\u0005webid\u0018\u0002 \u0002(\u0005\u0012\u000e\n\u0006mobile\u0018\u0003 \u0002(\t\u0012\u000f\n\u0007xxtpspt\u0018\u0004 \u0002(\t\u0012\r\n\u0005entry\u0018\u0005 \u0002(\u0005\u0012\u000f\n\u0007apptype\u0018\u0006 \u0002(\u0005\u0012\u0013\n\u000bversioncode\u0018\u0007 \u0002(\t\u0012\u000e\n\u0006device\u0018\b \u0002(\t\u0012\u0011\n\tosversion\u0018\t \u0002(\t\u0012\u0010\n\bdeviceid\u0018\n \u0002(\t\u0012\u0010\n\bclientid\u0018\u000b \u0002(\t\u0012\r\n\u0005login\u0018\f \u0002(\b"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor
                        .InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        descriptor = root;
                        internal_static_UserInfo_descriptor =
                                (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
                        internal_static_UserInfo_fieldAccessorTable =
                                new GeneratedMessage.FieldAccessorTable(internal_static_UserInfo_descriptor,
                                        new String[]{"Ucid", "Webid", "Mobile", "Xxtpspt", "Entry", "Apptype", "Versioncode", "Device", "Osversion", "Deviceid", "Clientid", "Login"});
                        return null;
                    }
                };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{

                }, assigner);
    }


    public static final class UserInfo extends GeneratedMessage
            implements UserInfoOrBuilder {
        private UserInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private UserInfo(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final UserInfo defaultInstance = new UserInfo(true);

        static {
            defaultInstance.initFields();
        }

        public static UserInfo getDefaultInstance() {
            return defaultInstance;
        }

        public UserInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private UserInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        case 8:
                            this.bitField0_ |= 0x00000001;
                            this.ucid_ = input.readInt32();
                            break;
                        case 16:
                            this.bitField0_ |= 0x00000002;
                            this.webid_ = input.readInt32();
                            break;
                        case 26:
                            this.bitField0_ |= 0x00000004;
                            this.mobile_ = input.readBytes();
                            break;
                        case 34:
                            this.bitField0_ |= 0x00000008;
                            this.xxtpspt_ = input.readBytes();
                            break;
                        case 40:
                            this.bitField0_ |= 0x00000010;
                            this.entry_ = input.readInt32();
                            break;
                        case 48:
                            this.bitField0_ |= 0x00000020;
                            this.apptype_ = input.readInt32();
                            break;
                        case 58:
                            this.bitField0_ |= 0x00000040;
                            this.versioncode_ = input.readBytes();
                            break;
                        case 66:
                            this.bitField0_ |= 0x00000080;
                            this.device_ = input.readBytes();
                            break;
                        case 74:
                            this.bitField0_ |= 0x00000100;
                            this.osversion_ = input.readBytes();
                            break;
                        case 82:
                            this.bitField0_ |= 0x00000200;
                            this.deviceid_ = input.readBytes();
                            break;
                        case 90:
                            this.bitField0_ |= 0x00000400;
                            this.clientid_ = input.readBytes();
                            break;
                        case 96:
                            this.bitField0_ |= 0x00000800;
                            this.login_ = input.readBool();
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_UserInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    UserInfo.class, Builder.class);
        }

        public static Parser<UserInfo> PARSER =
                new AbstractParser<UserInfo>() {
                    public UserInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new UserInfo(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<UserInfo> getParserForType() {
            return PARSER;
        }

        private int bitField0_;

        private int ucid_;

        public boolean hasUcid() {
            return ((this.bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getUcid() {
            return this.ucid_;
        }

        private int webid_;

        public boolean hasWebid() {
            return ((this.bitField0_ & 0x00000002) == 0x00000002);
        }

        public int getWebid() {
            return this.webid_;
        }

        private Object mobile_;

        public boolean hasMobile() {
            return ((this.bitField0_ & 0x00000004) == 0x00000004);
        }

        public String getMobile() {
            Object ref = this.mobile_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.mobile_ = s;
                }
                return s;
            }
        }

        public ByteString getMobileBytes() {
            Object ref = this.mobile_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                this.mobile_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private Object xxtpspt_;

        public boolean hasXxtpspt() {
            return ((this.bitField0_ & 0x00000008) == 0x00000008);
        }

        public String getXxtpspt() {
            Object ref = this.xxtpspt_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.xxtpspt_ = s;
                }
                return s;
            }
        }

        public ByteString getXxtpsptBytes() {
            Object ref = this.xxtpspt_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                this.xxtpspt_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private int entry_;

        public boolean hasEntry() {
            return ((this.bitField0_ & 0x00000010) == 0x00000010);
        }

        public int getEntry() {
            return this.entry_;
        }

        private int apptype_;

        public boolean hasApptype() {
            return ((this.bitField0_ & 0x00000020) == 0x00000020);
        }

        public int getApptype() {
            return this.apptype_;
        }

        private Object versioncode_;

        public boolean hasVersioncode() {
            return ((this.bitField0_ & 0x00000040) == 0x00000040);
        }

        public String getVersioncode() {
            Object ref = this.versioncode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.versioncode_ = s;
                }
                return s;
            }
        }

        public ByteString getVersioncodeBytes() {
            Object ref = this.versioncode_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                this.versioncode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private Object device_;

        public boolean hasDevice() {
            return ((this.bitField0_ & 0x00000080) == 0x00000080);
        }

        public String getDevice() {
            Object ref = this.device_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.device_ = s;
                }
                return s;
            }
        }

        public ByteString getDeviceBytes() {
            Object ref = this.device_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                this.device_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private Object osversion_;

        public boolean hasOsversion() {
            return ((this.bitField0_ & 0x00000100) == 0x00000100);
        }

        public String getOsversion() {
            Object ref = this.osversion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.osversion_ = s;
                }
                return s;
            }
        }

        public ByteString getOsversionBytes() {
            Object ref = this.osversion_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                this.osversion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private Object deviceid_;

        public boolean hasDeviceid() {
            return ((this.bitField0_ & 0x00000200) == 0x00000200);
        }

        public String getDeviceid() {
            Object ref = this.deviceid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.deviceid_ = s;
                }
                return s;
            }
        }

        public ByteString getDeviceidBytes() {
            Object ref = this.deviceid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                this.deviceid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private Object clientid_;

        public boolean hasClientid() {
            return ((this.bitField0_ & 0x00000400) == 0x00000400);
        }

        public String getClientid() {
            Object ref = this.clientid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.clientid_ = s;
                }
                return s;
            }
        }

        public ByteString getClientidBytes() {
            Object ref = this.clientid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                this.clientid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private boolean login_;

        public boolean hasLogin() {
            return ((this.bitField0_ & 0x00000800) == 0x00000800);
        }

        public boolean getLogin() {
            return this.login_;
        }

        private void initFields() {
            this.ucid_ = 0;
            this.webid_ = 0;
            this.mobile_ = "";
            this.xxtpspt_ = "";
            this.entry_ = 0;
            this.apptype_ = 0;
            this.versioncode_ = "";
            this.device_ = "";
            this.osversion_ = "";
            this.deviceid_ = "";
            this.clientid_ = "";
            this.login_ = false;
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasUcid()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasWebid()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasMobile()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasXxtpspt()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasEntry()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasApptype()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasVersioncode()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasDevice()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasOsversion()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasDeviceid()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasClientid()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasLogin()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 0x00000001) == 0x00000001) {
                output.writeInt32(1, this.ucid_);
            }
            if ((this.bitField0_ & 0x00000002) == 0x00000002) {
                output.writeInt32(2, this.webid_);
            }
            if ((this.bitField0_ & 0x00000004) == 0x00000004) {
                output.writeBytes(3, getMobileBytes());
            }
            if ((this.bitField0_ & 0x00000008) == 0x00000008) {
                output.writeBytes(4, getXxtpsptBytes());
            }
            if ((this.bitField0_ & 0x00000010) == 0x00000010) {
                output.writeInt32(5, this.entry_);
            }
            if ((this.bitField0_ & 0x00000020) == 0x00000020) {
                output.writeInt32(6, this.apptype_);
            }
            if ((this.bitField0_ & 0x00000040) == 0x00000040) {
                output.writeBytes(7, getVersioncodeBytes());
            }
            if ((this.bitField0_ & 0x00000080) == 0x00000080) {
                output.writeBytes(8, getDeviceBytes());
            }
            if ((this.bitField0_ & 0x00000100) == 0x00000100) {
                output.writeBytes(9, getOsversionBytes());
            }
            if ((this.bitField0_ & 0x00000200) == 0x00000200) {
                output.writeBytes(10, getDeviceidBytes());
            }
            if ((this.bitField0_ & 0x00000400) == 0x00000400) {
                output.writeBytes(11, getClientidBytes());
            }
            if ((this.bitField0_ & 0x00000800) == 0x00000800) {
                output.writeBool(12, this.login_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if ((this.bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream
                        .computeInt32Size(1, this.ucid_);
            }
            if ((this.bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream
                        .computeInt32Size(2, this.webid_);
            }
            if ((this.bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputStream
                        .computeBytesSize(3, getMobileBytes());
            }
            if ((this.bitField0_ & 0x00000008) == 0x00000008) {
                size += CodedOutputStream
                        .computeBytesSize(4, getXxtpsptBytes());
            }
            if ((this.bitField0_ & 0x00000010) == 0x00000010) {
                size += CodedOutputStream
                        .computeInt32Size(5, this.entry_);
            }
            if ((this.bitField0_ & 0x00000020) == 0x00000020) {
                size += CodedOutputStream
                        .computeInt32Size(6, this.apptype_);
            }
            if ((this.bitField0_ & 0x00000040) == 0x00000040) {
                size += CodedOutputStream
                        .computeBytesSize(7, getVersioncodeBytes());
            }
            if ((this.bitField0_ & 0x00000080) == 0x00000080) {
                size += CodedOutputStream
                        .computeBytesSize(8, getDeviceBytes());
            }
            if ((this.bitField0_ & 0x00000100) == 0x00000100) {
                size += CodedOutputStream
                        .computeBytesSize(9, getOsversionBytes());
            }
            if ((this.bitField0_ & 0x00000200) == 0x00000200) {
                size += CodedOutputStream
                        .computeBytesSize(10, getDeviceidBytes());
            }
            if ((this.bitField0_ & 0x00000400) == 0x00000400) {
                size += CodedOutputStream
                        .computeBytesSize(11, getClientidBytes());
            }
            if ((this.bitField0_ & 0x00000800) == 0x00000800) {
                size += CodedOutputStream
                        .computeBoolSize(12, this.login_);
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(UserInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements UserInfoOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_UserInfo_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_UserInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(
                        UserInfo.class, Builder.class);
            }


            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (UserInfo.alwaysUseFieldBuilders) {

                }
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                this.ucid_ = 0;
                this.bitField0_ = (this.bitField0_ & 0xFFFFFFFE);
                this.webid_ = 0;
                this.bitField0_ = (this.bitField0_ & 0xFFFFFFFD);
                this.mobile_ = "";
                this.bitField0_ = (this.bitField0_ & 0xFFFFFFFB);
                this.xxtpspt_ = "";
                this.bitField0_ = (this.bitField0_ & 0xFFFFFFF7);
                this.entry_ = 0;
                this.bitField0_ = (this.bitField0_ & 0xFFFFFFEF);
                this.apptype_ = 0;
                this.bitField0_ = (this.bitField0_ & 0xFFFFFFDF);
                this.versioncode_ = "";
                this.bitField0_ = (this.bitField0_ & 0xFFFFFFBF);
                this.device_ = "";
                this.bitField0_ = (this.bitField0_ & 0xFFFFFF7F);
                this.osversion_ = "";
                this.bitField0_ = (this.bitField0_ & 0xFFFFFEFF);
                this.deviceid_ = "";
                this.bitField0_ = (this.bitField0_ & 0xFFFFFDFF);
                this.clientid_ = "";
                this.bitField0_ = (this.bitField0_ & 0xFFFFFBFF);
                this.login_ = false;
                this.bitField0_ = (this.bitField0_ & 0xFFFFF7FF);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_UserInfo_descriptor;
            }

            public UserInfo getDefaultInstanceForType() {
                return UserInfo.getDefaultInstance();
            }

            public UserInfo build() {
                UserInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public UserInfo buildPartial() {
                UserInfo result = new UserInfo(this);
                int fromBitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((fromBitField0_ & 0x00000001) == 0x00000001) {
                    to_bitField0_ |= 0x00000001;
                }
                result.ucid_ = this.ucid_;
                if ((fromBitField0_ & 0x00000002) == 0x00000002) {
                    to_bitField0_ |= 0x00000002;
                }
                result.webid_ = this.webid_;
                if ((fromBitField0_ & 0x00000004) == 0x00000004) {
                    to_bitField0_ |= 0x00000004;
                }
                result.mobile_ = this.mobile_;
                if ((fromBitField0_ & 0x00000008) == 0x00000008) {
                    to_bitField0_ |= 0x00000008;
                }
                result.xxtpspt_ = this.xxtpspt_;
                if ((fromBitField0_ & 0x00000010) == 0x00000010) {
                    to_bitField0_ |= 0x00000010;
                }
                result.entry_ = this.entry_;
                if ((fromBitField0_ & 0x00000020) == 0x00000020) {
                    to_bitField0_ |= 0x00000020;
                }
                result.apptype_ = this.apptype_;
                if ((fromBitField0_ & 0x00000040) == 0x00000040) {
                    to_bitField0_ |= 0x00000040;
                }
                result.versioncode_ = this.versioncode_;
                if ((fromBitField0_ & 0x00000080) == 0x00000080) {
                    to_bitField0_ |= 0x00000080;
                }
                result.device_ = this.device_;
                if ((fromBitField0_ & 0x00000100) == 0x00000100) {
                    to_bitField0_ |= 0x00000100;
                }
                result.osversion_ = this.osversion_;
                if ((fromBitField0_ & 0x00000200) == 0x00000200) {
                    to_bitField0_ |= 0x00000200;
                }
                result.deviceid_ = this.deviceid_;
                if ((fromBitField0_ & 0x00000400) == 0x00000400) {
                    to_bitField0_ |= 0x00000400;
                }
                result.clientid_ = this.clientid_;
                if ((fromBitField0_ & 0x00000800) == 0x00000800) {
                    to_bitField0_ |= 0x00000800;
                }
                result.login_ = this.login_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof UserInfo)
                    return mergeFrom((UserInfo) other);
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(UserInfo other) {
                if (other == UserInfo.getDefaultInstance()) return this;
                if (other.hasUcid()) {
                    setUcid(other.getUcid());
                }
                if (other.hasWebid()) {
                    setWebid(other.getWebid());
                }
                if (other.hasMobile()) {
                    this.bitField0_ |= 0x00000004;
                    this.mobile_ = other.mobile_;
                    onChanged();
                }
                if (other.hasXxtpspt()) {
                    this.bitField0_ |= 0x00000008;
                    this.xxtpspt_ = other.xxtpspt_;
                    onChanged();
                }
                if (other.hasEntry()) {
                    setEntry(other.getEntry());
                }
                if (other.hasApptype()) {
                    setApptype(other.getApptype());
                }
                if (other.hasVersioncode()) {
                    this.bitField0_ |= 0x00000040;
                    this.versioncode_ = other.versioncode_;
                    onChanged();
                }
                if (other.hasDevice()) {
                    this.bitField0_ |= 0x00000080;
                    this.device_ = other.device_;
                    onChanged();
                }
                if (other.hasOsversion()) {
                    this.bitField0_ |= 0x00000100;
                    this.osversion_ = other.osversion_;
                    onChanged();
                }
                if (other.hasDeviceid()) {
                    this.bitField0_ |= 0x00000200;
                    this.deviceid_ = other.deviceid_;
                    onChanged();
                }
                if (other.hasClientid()) {
                    this.bitField0_ |= 0x00000400;
                    this.clientid_ = other.clientid_;
                    onChanged();
                }
                if (other.hasLogin()) {
                    setLogin(other.getLogin());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (!hasUcid()) {
                    return false;
                }
                if (!hasWebid()) {
                    return false;
                }
                if (!hasMobile()) {
                    return false;
                }
                if (!hasXxtpspt()) {
                    return false;
                }
                if (!hasEntry()) {
                    return false;
                }
                if (!hasApptype()) {
                    return false;
                }
                if (!hasVersioncode()) {
                    return false;
                }
                if (!hasDevice()) {
                    return false;
                }
                if (!hasOsversion()) {
                    return false;
                }
                if (!hasDeviceid()) {
                    return false;
                }
                if (!hasClientid()) {
                    return false;
                }
                if (!hasLogin()) {
                    return false;
                }
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                UserInfo parsedMessage = null;
                try {
                    parsedMessage = UserInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private int ucid_;


            public boolean hasUcid() {
                return ((this.bitField0_ & 0x00000001) == 0x00000001);
            }


            public int getUcid() {
                return this.ucid_;
            }

            public Builder setUcid(int value) {
                this.bitField0_ |= 0x00000001;
                this.ucid_ = value;
                onChanged();
                return this;
            }

            public Builder clearUcid() {
                this.bitField0_ = (this.bitField0_ & 0xFFFFFFFE);
                this.ucid_ = 0;
                onChanged();
                return this;
            }


            private int webid_;


            public boolean hasWebid() {
                return ((this.bitField0_ & 0x00000002) == 0x00000002);
            }


            public int getWebid() {
                return this.webid_;
            }

            public Builder setWebid(int value) {
                this.bitField0_ |= 0x00000002;
                this.webid_ = value;
                onChanged();
                return this;
            }

            public Builder clearWebid() {
                this.bitField0_ = (this.bitField0_ & 0xFFFFFFFD);
                this.webid_ = 0;
                onChanged();
                return this;
            }


            private Object mobile_ = "";


            public boolean hasMobile() {
                return ((this.bitField0_ & 0x00000004) == 0x00000004);
            }


            public String getMobile() {
                Object ref = this.mobile_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.mobile_ = s;
                    return s;
                }
                return (String) ref;
            }


            public ByteString getMobileBytes() {
                Object ref = this.mobile_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.mobile_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setMobile(String value) {
                if (value == null) throw new NullPointerException();
                this.bitField0_ |= 0x00000004;
                this.mobile_ = value;
                onChanged();
                return this;
            }

            public Builder clearMobile() {
                this.bitField0_ = (this.bitField0_ & 0xFFFFFFFB);
                this.mobile_ = getDefaultInstance().getMobile();
                onChanged();
                return this;
            }

            public Builder setMobileBytes(ByteString value) {
                if (value == null) throw new NullPointerException();
                this.bitField0_ |= 0x00000004;
                this.mobile_ = value;
                onChanged();
                return this;
            }

            private Object xxtpspt_ = "";


            public boolean hasXxtpspt() {
                return ((this.bitField0_ & 0x00000008) == 0x00000008);
            }


            public String getXxtpspt() {
                Object ref = this.xxtpspt_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.xxtpspt_ = s;
                    return s;
                }
                return (String) ref;
            }


            public ByteString getXxtpsptBytes() {
                Object ref = this.xxtpspt_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.xxtpspt_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setXxtpspt(String value) {
                if (value == null) throw new NullPointerException();
                this.bitField0_ |= 0x00000008;
                this.xxtpspt_ = value;
                onChanged();
                return this;
            }

            public Builder clearXxtpspt() {
                this.bitField0_ = (this.bitField0_ & 0xFFFFFFF7);
                this.xxtpspt_ = getDefaultInstance().getXxtpspt();
                onChanged();
                return this;
            }

            public Builder setXxtpsptBytes(ByteString value) {
                if (value == null) throw new NullPointerException();
                this.bitField0_ |= 0x00000008;
                this.xxtpspt_ = value;
                onChanged();
                return this;
            }

            private int entry_;


            public boolean hasEntry() {
                return ((this.bitField0_ & 0x00000010) == 0x00000010);
            }


            public int getEntry() {
                return this.entry_;
            }

            public Builder setEntry(int value) {
                this.bitField0_ |= 0x00000010;
                this.entry_ = value;
                onChanged();
                return this;
            }

            public Builder clearEntry() {
                this.bitField0_ = (this.bitField0_ & 0xFFFFFFEF);
                this.entry_ = 0;
                onChanged();
                return this;
            }

            private int apptype_;


            public boolean hasApptype() {
                return ((this.bitField0_ & 0x00000020) == 0x00000020);
            }


            public int getApptype() {
                return this.apptype_;
            }

            public Builder setApptype(int value) {
                this.bitField0_ |= 0x00000020;
                this.apptype_ = value;
                onChanged();
                return this;
            }

            public Builder clearApptype() {
                this.bitField0_ = (this.bitField0_ & 0xFFFFFFDF);
                this.apptype_ = 0;
                onChanged();
                return this;
            }


            private Object versioncode_ = "";


            public boolean hasVersioncode() {
                return ((this.bitField0_ & 0x00000040) == 0x00000040);
            }


            public String getVersioncode() {
                Object ref = this.versioncode_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.versioncode_ = s;
                    return s;
                }
                return (String) ref;
            }


            public ByteString getVersioncodeBytes() {
                Object ref = this.versioncode_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.versioncode_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setVersioncode(String value) {
                if (value == null) throw new NullPointerException();
                this.bitField0_ |= 0x00000040;
                this.versioncode_ = value;
                onChanged();
                return this;
            }

            public Builder clearVersioncode() {
                this.bitField0_ = (this.bitField0_ & 0xFFFFFFBF);
                this.versioncode_ = getDefaultInstance().getVersioncode();
                onChanged();
                return this;
            }

            public Builder setVersioncodeBytes(ByteString value) {
                if (value == null) throw new NullPointerException();
                this.bitField0_ |= 0x00000040;
                this.versioncode_ = value;
                onChanged();
                return this;
            }

            private Object device_ = "";


            public boolean hasDevice() {
                return ((this.bitField0_ & 0x00000080) == 0x00000080);
            }


            public String getDevice() {
                Object ref = this.device_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.device_ = s;
                    return s;
                }
                return (String) ref;
            }


            public ByteString getDeviceBytes() {
                Object ref = this.device_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.device_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setDevice(String value) {
                if (value == null) throw new NullPointerException();
                this.bitField0_ |= 0x00000080;
                this.device_ = value;
                onChanged();
                return this;
            }

            public Builder clearDevice() {
                this.bitField0_ = (this.bitField0_ & 0xFFFFFF7F);
                this.device_ = getDefaultInstance().getDevice();
                onChanged();
                return this;
            }

            public Builder setDeviceBytes(ByteString value) {
                if (value == null) throw new NullPointerException();
                this.bitField0_ |= 0x00000080;
                this.device_ = value;
                onChanged();
                return this;
            }

            private Object osversion_ = "";


            public boolean hasOsversion() {
                return ((this.bitField0_ & 0x00000100) == 0x00000100);
            }


            public String getOsversion() {
                Object ref = this.osversion_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.osversion_ = s;
                    return s;
                }
                return (String) ref;
            }


            public ByteString getOsversionBytes() {
                Object ref = this.osversion_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.osversion_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setOsversion(String value) {
                if (value == null) throw new NullPointerException();
                this.bitField0_ |= 0x00000100;
                this.osversion_ = value;
                onChanged();
                return this;
            }

            public Builder clearOsversion() {
                this.bitField0_ = (this.bitField0_ & 0xFFFFFEFF);
                this.osversion_ = getDefaultInstance().getOsversion();
                onChanged();
                return this;
            }

            public Builder setOsversionBytes(ByteString value) {
                if (value == null) throw new NullPointerException();
                this.bitField0_ |= 0x00000100;
                this.osversion_ = value;
                onChanged();
                return this;
            }

            private Object deviceid_ = "";


            public boolean hasDeviceid() {
                return ((this.bitField0_ & 0x00000200) == 0x00000200);
            }


            public String getDeviceid() {
                Object ref = this.deviceid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.deviceid_ = s;
                    return s;
                }
                return (String) ref;
            }


            public ByteString getDeviceidBytes() {
                Object ref = this.deviceid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.deviceid_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setDeviceid(String value) {
                if (value == null) throw new NullPointerException();
                this.bitField0_ |= 0x00000200;
                this.deviceid_ = value;
                onChanged();
                return this;
            }

            public Builder clearDeviceid() {
                this.bitField0_ = (this.bitField0_ & 0xFFFFFDFF);
                this.deviceid_ = getDefaultInstance().getDeviceid();
                onChanged();
                return this;
            }

            public Builder setDeviceidBytes(ByteString value) {
                if (value == null) throw new NullPointerException();
                this.bitField0_ |= 0x00000200;
                this.deviceid_ = value;
                onChanged();
                return this;
            }

            private Object clientid_ = "";


            public boolean hasClientid() {
                return ((this.bitField0_ & 0x00000400) == 0x00000400);
            }


            public String getClientid() {
                Object ref = this.clientid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.clientid_ = s;
                    return s;
                }
                return (String) ref;
            }


            public ByteString getClientidBytes() {
                Object ref = this.clientid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.clientid_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setClientid(String value) {
                if (value == null) throw new NullPointerException();
                this.bitField0_ |= 0x00000400;
                this.clientid_ = value;
                onChanged();
                return this;
            }

            public Builder clearClientid() {
                this.bitField0_ = (this.bitField0_ & 0xFFFFFBFF);
                this.clientid_ = getDefaultInstance().getClientid();
                onChanged();
                return this;
            }

            public Builder setClientidBytes(ByteString value) {
                if (value == null) throw new NullPointerException();
                this.bitField0_ |= 0x00000400;
                this.clientid_ = value;
                onChanged();
                return this;
            }

            private boolean login_;


            public boolean hasLogin() {
                return ((this.bitField0_ & 0x00000800) == 0x00000800);
            }


            public boolean getLogin() {
                return this.login_;
            }

            public Builder setLogin(boolean value) {
                this.bitField0_ |= 0x00000800;
                this.login_ = value;
                onChanged();
                return this;
            }

            public Builder clearLogin() {
                this.bitField0_ = (this.bitField0_ & 0xFFFFF7FF);
                this.login_ = false;
                onChanged();
                return this;
            }
        }
    }

    public interface UserInfoOrBuilder extends MessageOrBuilder {

        boolean hasUcid();


        int getUcid();


        boolean hasWebid();


        int getWebid();


        boolean hasMobile();


        String getMobile();


        ByteString getMobileBytes();


        boolean hasXxtpspt();


        String getXxtpspt();


        ByteString getXxtpsptBytes();


        boolean hasEntry();


        int getEntry();


        boolean hasApptype();


        int getApptype();


        boolean hasVersioncode();


        String getVersioncode();


        ByteString getVersioncodeBytes();


        boolean hasDevice();


        String getDevice();


        ByteString getDeviceBytes();


        boolean hasOsversion();


        String getOsversion();


        ByteString getOsversionBytes();


        boolean hasDeviceid();


        String getDeviceid();


        ByteString getDeviceidBytes();


        boolean hasClientid();


        String getClientid();


        ByteString getClientidBytes();

        boolean hasLogin();

        boolean getLogin();


    }

}
