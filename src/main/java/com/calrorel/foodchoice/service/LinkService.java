package com.calrorel.foodchoice.service;

public class LinkService {

//	API DEV_V4
	public static String URL_API = "http://api.backend.example/foodchoice/API/index.php/Service_dev_v4/cmd/format/json/";
	
}
