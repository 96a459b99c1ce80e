package com.dallemex.asmbjyproject.mbjy.attendance.bean;

/**
 * 一条请假时间（AttendanceFamilyInfo 的列表元素；它只用到这个类型）
 */
public class DateLeaveVO {
}
