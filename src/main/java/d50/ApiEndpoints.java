package d50;

/**
 * KOP接口集中声明
 *
 */
public interface ApiEndpoints {

    /** GPS上报 */
    String API_GPS_UPLOAD = "pf.dss.heatbeat";

    /** IMU+GPS上报 */
    String API_GPS_WITH_IMU_UPLOAD = "pf.dss.heartbeatWithIMU";

    /** 风险行为上报 */
    String API_REPORT_RISK_BEHAVIOR = "pf.dss.reportRiskBehavior";

    /** 突发信息上报 */
    String API_SENSOR_UPLOAD = "pf.dss.reportSuddenInfo";

    /** 开始行程 */
    String API_JOURNEY_START = "pf.dss.startJourney";

    /** 结束行程 */
    String API_JOURNEY_STOP = "pf.dss.endJourney";

    /** 司机信息上报 */
    String API_REPORT_DRIVER_INFO = "pf.dss.reportDriverInfo";

    /** 获取规则信息 */
    String API_GET_RULE_INFO = "pf.dss.getRuleInfo";

    /** 时间接口 */
    String API_KOP_TIME = "kop.time";

    /** 风险信息上传 */
    String API_UPLOAD_RISK_INFO = "pf.dss.uploadRiskInfo";

    /** 开始分心 */
    String API_START_DISTRACTION = "pf.dss.startDistraction";

    /** 结束分心 */
    String API_END_DISTRACTION = "pf.dss.endDistraction";

    /** 分心豁免 */
    String API_DISTRACTION_EXEMPT = "pf.dss.distractionExempt";

    /** 颠簸预警上报 */
    String API_REPORT_JOLT = "dss.xuanwu.b.reportBumpAlert";

    /** 按位置获取驾驶预警数据 */
    String API_GET_JOLT_DATA = "dss.xuanwu.b.getDrivingWarnDataByLocation";

    /** 安全行程点位 */
    String API_SAFE_RIDE_POINTS = "lj.dss.d.rideSafePoints";

    /** 安全行程呼叫 */
    String API_SAFE_RIDE_CALL = "lj.dss.d.rideSafeCall";

    /** 系列风险上报 */
    String API_REPORT_SERIES_RISK_BEHAVIOR = "pf.dss.reportDrivingRisk";

    /** 碰撞事件上报 */
    String API_REPORT_COLLISION = "pf.dss.reportCollision";
}
