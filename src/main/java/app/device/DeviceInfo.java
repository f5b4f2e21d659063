/*
 * Collects a snapshot of device properties, such as identity, OS, hardware, memory, sensor
 * readings, locale and screen, into one plain object with public fields. Values are gathered on a
 * mutable Builder through chained setters and then copied into a DeviceInfo by build(). The
 * DeviceInfo constructor reads the builder only through the builder's static accessors, so those
 * accessors form the whole data path between the two classes. A builder can be reused: each
 * build() call takes the builder's state at that moment.
 */
package app.device;

import java.util.List;

/**
 * Every field is public and mutable, so callers can read and change values after construction
 * without going through the builder.
 */
public class DeviceInfo {
    public String deviceId;
    /**
     * This starts as "Android" on every instance, and the constructor assigns no value to it.
     */
    public String os = "Android";
    public String serialNumber;
    public int apiLevel;
    public String osVersion;

    public String manufacturer;
    public String brand;
    public String model;

    public long diskSpace;
    public int cpuCount;

    public long totalMemory;
    public long freeMemory;

    public long uptime;

    public List<Integer> cameraIds;
    public List<Integer> sensorIds;

    public float light;
    public double altitude;
    public double pressure;
    public float brightness;
    public float volume;

    public String locale;
    public String hardware;

    public int batteryPercent;
    public int screenHeight;

    public String country;
    public String productName;


    /**
     * Copies field by field from the builder, so any builder field never set keeps Java's default:
     * null for strings and lists, 0 for int and long, 0.0 for float and double. The constructor
     * does no validation, so values such as a negative memory size or a batteryPercent above 100
     * pass through unchanged.
     */
    public DeviceInfo(Builder builder) {
        deviceId = Builder.getDeviceId(builder);
        serialNumber = Builder.getDeviceId(builder);
        apiLevel = Builder.getApiLevel(builder);
        osVersion = Builder.getOsVersion(builder);
        manufacturer = Builder.getManufacturer(builder);
        brand = Builder.getBrand(builder);
        model = Builder.getModel(builder);
        diskSpace = Builder.getDiskSpace(builder);
        cpuCount = Builder.getCpuCount(builder);
        totalMemory = Builder.getTotalMemory(builder);
        freeMemory = Builder.getFreeMemory(builder);
        uptime = Builder.getUptime(builder);
        // Only the list references are copied, so this object and the builder share the same List
        // instances. Changing a list passed to cameraIds or sensorIds after build() is visible
        // through both.
        cameraIds = Builder.getCameraIds(builder);
        sensorIds = Builder.getSensorIds(builder);
        light = Builder.getLight(builder);
        altitude = Builder.getAltitude(builder);
        pressure = Builder.getPressure(builder);
        brightness = Builder.getBrightness(builder);
        volume = Builder.getVolume(builder);
        locale = Builder.getLocale(builder);
        hardware = Builder.getHardware(builder);
        batteryPercent = Builder.getBatteryPercent(builder);
        screenHeight = Builder.getScreenHeight(builder);
        country = Builder.getCountry(builder);
        productName = Builder.getProductName(builder);
    }


    /**
     * Each field holds one pending value for the next DeviceInfo. Setters may be called in any
     * order and any number of times, and the last value set for a field is the one that build()
     * copies.
     */
    public static class Builder {
        public String country;
        public String deviceId;
        public String model;
        public String os;
        public int batteryPercent;
        public String manufacturer;
        public String brand;
        public float brightness;
        public String locale;
        public String hardware;
        public String osVersion;
        public String productName;

        public double pressure;
        public int screenHeight;

        public long totalMemory;
        public long freeMemory;
        public long diskSpace;
        public List<Integer> cameraIds;
        public List<Integer> sensorIds;
        public int apiLevel;
        public float light;
        public float volume;
        public int cpuCount;
        public long uptime;
        public double altitude;

        /**
         * Creates a builder with every field at its Java default. Nothing is required before
         * build(), so build() on a fresh builder gives a DeviceInfo with null strings, null lists
         * and zero numbers, apart from os.
         */
        public Builder() {
        }

        /**
         * Each call creates a new, independent DeviceInfo from the builder's current values. For
         * example, build(), then model("X"), then build() again gives two objects, and only the
         * second has model "X".
         */
        public DeviceInfo build() {
            return new DeviceInfo(this);
        }

        /**
         * Each setter stores its argument as given and returns this, so calls chain, e.g. new
         * Builder().model("m").apiLevel(30).build(). Null strings and lists are accepted and
         * stored as null.
         */
        public Builder model(String model) {
            this.model = model;
            return this;
        }

        public Builder apiLevel(int apiLevel) {
            this.apiLevel = apiLevel;
            return this;
        }

        public Builder totalMemory(long totalMemory) {
            this.totalMemory = totalMemory;
            return this;
        }

        public Builder freeMemory(long freeMemory) {
            this.freeMemory = freeMemory;
            return this;
        }

        public Builder cpuCount(int cpuCount) {
            this.cpuCount = cpuCount;
            return this;
        }

        /**
         * The list is stored by reference, so the caller still owns it and any later changes to it
         * reach every DeviceInfo built from this builder.
         */
        public Builder cameraIds(List<Integer> cameraIds) {
            this.cameraIds = cameraIds;
            return this;
        }

        public Builder light(float light) {
            this.light = light;
            return this;
        }

        public Builder volume(float volume) {
            this.volume = volume;
            return this;
        }

        /**
         * The value stored here is read only by getOs, and the DeviceInfo constructor does not
         * call getOs.
         */
        public Builder os(String os) {
            this.os = os;
            return this;
        }

        public Builder diskSpace(long diskSpace) {
            this.diskSpace = diskSpace;
            return this;
        }

        public Builder sensorIds(List<Integer> sensorIds) {
            this.sensorIds = sensorIds;
            return this;
        }

        public Builder altitude(double altitude) {
            this.altitude = altitude;
            return this;
        }

        public Builder pressure(double pressure) {
            this.pressure = pressure;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder brightness(float brightness) {
            this.brightness = brightness;
            return this;
        }

        public Builder locale(String locale) {
            this.locale = locale;
            return this;
        }

        public Builder productName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder uptime(long uptime) {
            this.uptime = uptime;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder batteryPercent(int batteryPercent) {
            this.batteryPercent = batteryPercent;
            return this;
        }

        public Builder hardware(String hardware) {
            this.hardware = hardware;
            return this;
        }

        public Builder brand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder manufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public Builder osVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder screenHeight(int screenHeight) {
            this.screenHeight = screenHeight;
            return this;
        }

        /**
         * These static accessors take the builder as a parameter and return its field directly.
         * The DeviceInfo constructor calls one for each field it fills. They throw
         * NullPointerException if passed a null builder.
         */
        public static long getDiskSpace(Builder builder) {
            return builder.diskSpace;
        }

        /**
         * The return type is the raw List, so the constructor assigns it to List<Integer> with an
         * unchecked conversion and no check of the element type.
         */
        public static List getSensorIds(Builder builder) {
            return builder.sensorIds;
        }

        public static float getVolume(Builder builder) {
            return builder.volume;
        }


        public static String getCountry(Builder builder) {
            return builder.country;
        }

        public static double getPressure(Builder builder) {
            return builder.pressure;
        }

        public static String getOs(Builder builder) {
            return builder.os;
        }

        public static long getTotalMemory(Builder builder) {
            return builder.totalMemory;
        }

        public static String getDeviceId(Builder builder) {
            return builder.deviceId;
        }

        public static int getBatteryPercent(Builder builder) {
            return builder.batteryPercent;
        }


        public static List getCameraIds(Builder builder) {
            return builder.cameraIds;
        }

        public static String getLocale(Builder builder) {
            return builder.locale;
        }

        public static long getUptime(Builder builder) {
            return builder.uptime;
        }


        public static String getOsVersion(Builder builder) {
            return builder.osVersion;
        }


        public static String getHardware(Builder builder) {
            return builder.hardware;
        }


        public static String getModel(Builder builder) {
            return builder.model;
        }


        public static String getManufacturer(Builder builder) {
            return builder.manufacturer;
        }

        public static double getAltitude(Builder builder) {
            return builder.altitude;
        }

        public static int getCpuCount(Builder builder) {
            return builder.cpuCount;
        }

        public static String getProductName(Builder builder) {
            return builder.productName;
        }

        public static int getScreenHeight(Builder builder) {
            return builder.screenHeight;
        }

        public static float getLight(Builder builder) {
            return builder.light;
        }

        public static float getBrightness(Builder builder) {
            return builder.brightness;
        }


        public static long getFreeMemory(Builder builder) {
            return builder.freeMemory;
        }

        public static String getBrand(Builder builder) {
            return builder.brand;
        }

        public static int getApiLevel(Builder builder) {
            return builder.apiLevel;
        }


    }
}
