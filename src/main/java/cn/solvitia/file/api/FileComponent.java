package cn.solvitia.file.api;

/**
 * 文件模块的标志：其他模块用 Class.forName 找到它，即知道文件模块(打开文件、选择文件)可用。
 */
public class FileComponent {
}
