/*
 * Holds a four-level tree: a campus with its buildings, each building with its stories, and each
 * storey with its dorm rooms. Each level is a static nested class holding a List of the level
 * below, so the whole tree is built and read top-down through getters and setters. Nothing links a
 * level back to its parent or checks that ids are unique. Each level's toString calls the List's
 * toString, which calls every child's toString, so printing a campus prints the whole tree.
 */
package com.solvitia.nm.campus.entity.dormitory;

import java.util.List;

public class DormOrganizationEntity {

    private Integer campusId;
    private String campusName;
    /**
     * May be null or empty, and toString shows the difference: a null list prints as
     * dormBuildings=null, an empty one as dormBuildings=[].
     */
    private List<DormBuildingsDTO> dormBuildings;

    public Integer getCampusId() {
        return campusId;
    }

    public void setCampusId(Integer campusId) {
        this.campusId = campusId;
    }

    public String getCampusName() {
        return campusName;
    }

    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }

    public List<DormBuildingsDTO> getDormBuildings() {
        return dormBuildings;
    }

    public void setDormBuildings(List<DormBuildingsDTO> dormBuildings) {
        this.dormBuildings = dormBuildings;
    }

    @Override
    public String toString() {
        // Example: campusId 1, campusName "East" and one building with id 4 and its other fields
        // unset prints as DormOrganizationEntity{campusId=1, campusName='East',
        // dormBuildings=[DormBuildingsDTO{dormBuildingId=4, dormBuildingName='null', stories=null,
        // dormStandard=null}]}.
        return "DormOrganizationEntity{" +
                "campusId=" + campusId +
                ", campusName='" + campusName + '\'' +
                ", dormBuildings=" + dormBuildings +
                '}';
    }

    /**
     * Static nested, so an instance is made as new DormOrganizationEntity.DormBuildingsDTO()
     * without any campus object.
     */
    public static class DormBuildingsDTO {
        private Integer dormBuildingId;
        private String dormBuildingName;
        private List<StoriesDTO> stories;
        /**
         * Separate from the dormStandard on each DormNumbersDTO; setting one leaves the other
         * unchanged.
         */
        private Integer dormStandard;

        public Integer getDormBuildingId() {
            return dormBuildingId;
        }

        public void setDormBuildingId(Integer dormBuildingId) {
            this.dormBuildingId = dormBuildingId;
        }

        public String getDormBuildingName() {
            return dormBuildingName;
        }

        public void setDormBuildingName(String dormBuildingName) {
            this.dormBuildingName = dormBuildingName;
        }

        public List<StoriesDTO> getStories() {
            return stories;
        }

        public void setStories(List<StoriesDTO> stories) {
            this.stories = stories;
        }

        public Integer getDormStandard() {
            return dormStandard;
        }

        public void setDormStandard(Integer dormStandard) {
            this.dormStandard = dormStandard;
        }

        @Override
        public String toString() {
            return "DormBuildingsDTO{" +
                    "dormBuildingId=" + dormBuildingId +
                    ", dormBuildingName='" + dormBuildingName + '\'' +
                    ", stories=" + stories +
                    ", dormStandard=" + dormStandard +
                    '}';
        }

        /**
         * Middle level of the tree: one storey and the rooms on it.
         */
        public static class StoriesDTO {
            private Integer storeyId;
            private String storeyName;
            private List<DormNumbersDTO> dormNumbers;

            public Integer getStoreyId() {
                return storeyId;
            }

            public void setStoreyId(Integer storeyId) {
                this.storeyId = storeyId;
            }

            public String getStoreyName() {
                return storeyName;
            }

            public void setStoreyName(String storeyName) {
                this.storeyName = storeyName;
            }

            public List<DormNumbersDTO> getDormNumbers() {
                return dormNumbers;
            }

            public void setDormNumbers(List<DormNumbersDTO> dormNumbers) {
                this.dormNumbers = dormNumbers;
            }

            @Override
            public String toString() {
                return "StoriesDTO{" +
                        "storeyId=" + storeyId +
                        ", storeyName='" + storeyName + '\'' +
                        ", dormNumbers=" + dormNumbers +
                        '}';
            }

            /**
             * Leaf level of the tree: one room with its id, number, its own dormStandard and
             * stuCount.
             */
            public static class DormNumbersDTO {
                private Integer dormId;
                /**
                 * A String, so a room number with letters or leading zeros keeps its exact form.
                 */
                private String dormNumber;
                private Integer dormStandard;
                /**
                 * Set from outside; nothing here keeps it in step with dormStandard or with any
                 * other count.
                 */
                private Integer stuCount;

                public Integer getDormId() {
                    return dormId;
                }

                public void setDormId(Integer dormId) {
                    this.dormId = dormId;
                }

                public String getDormNumber() {
                    return dormNumber;
                }

                public void setDormNumber(String dormNumber) {
                    this.dormNumber = dormNumber;
                }

                public Integer getDormStandard() {
                    return dormStandard;
                }

                public void setDormStandard(Integer dormStandard) {
                    this.dormStandard = dormStandard;
                }

                public Integer getStuCount() {
                    return stuCount;
                }

                public void setStuCount(Integer stuCount) {
                    this.stuCount = stuCount;
                }

                @Override
                public String toString() {
                    return "DormNumbersDTO{" +
                            "dormId=" + dormId +
                            ", dormNumber='" + dormNumber + '\'' +
                            ", dormStandard=" + dormStandard +
                            ", stuCount=" + stuCount +
                            '}';
                }
            }
        }
    }
}
