package cn.solvitia.scoring.framework.http.cookie;

public class CookieJarImpl {
}
