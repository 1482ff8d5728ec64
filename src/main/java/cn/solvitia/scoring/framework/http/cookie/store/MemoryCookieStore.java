package cn.solvitia.scoring.framework.http.cookie.store;

public class MemoryCookieStore {
}
