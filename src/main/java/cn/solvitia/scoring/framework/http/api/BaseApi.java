package cn.solvitia.scoring.framework.http.api;

public class BaseApi {
}
