package me.jessyan.armscomponent.commonsdk.db;

public class Holder {
}
